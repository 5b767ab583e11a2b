package app.zenroto

/**
 * Two no-argument notifications: onFinish moves to the next item, onPrevious to the one before.
 */
interface PreviewCallbacks {
    fun onFinish()
    fun onPrevious()
}
