package app.adrequest

/**
 * Called when the ad controller's request failed: whether ads may still be requested, and the
 * error code.
 */
typealias AdAction = (Boolean, Int) -> Unit
