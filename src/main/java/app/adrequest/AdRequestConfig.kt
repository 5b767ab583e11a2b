package app.adrequest

/**
 * Called when the ad controller's request succeeded (its form is loaded, or none is needed).
 */
typealias AdRequestConfig = () -> Unit
