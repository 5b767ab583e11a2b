package app.adrequest

/**
 * Called when the ad controller's form was dismissed.
 */
typealias AdCallback = () -> Unit
