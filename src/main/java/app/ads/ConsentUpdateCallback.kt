package app.ads

/**
 * Called when the consent status is known and ads may go ahead.
 */
typealias ConsentUpdateCallback = () -> Unit
