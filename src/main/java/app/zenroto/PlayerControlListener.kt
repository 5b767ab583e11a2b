/*
 * Callback interface that reports the player's state changes and lifecycle events to a listener.
 */
package app.zenroto

interface PlayerControlListener {
    fun onPlayStateChanged(isPlaying: Boolean)
    fun onPause2()
    fun onResume2()
    fun onReady()
    fun onPrepared()
    fun onComplete()
    fun onRelease()
}
