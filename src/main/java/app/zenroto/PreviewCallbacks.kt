package app.zenroto

/**
 * Two no-argument notifications; implementers choose what finishing and dismissing do.
 */
interface PreviewCallbacks {
    fun onFinish()
    fun onDismiss()
}
