/*
 * Keeps one lazily built ExoPlayer together with the media URL it is bound to and the listener
 * that should hear its events. The player's own listener is registered once and forwards to
 * whatever playbackListener currently holds, so rebinding swaps the receiver without touching the
 * player. Call getOrCreatePlayer before bindMediaUrl: with no player, binding only records the URL
 * and listener. release returns the fields to their defaults and drops the player, so the next
 * getOrCreatePlayer builds a fresh one.
 */
package app.player

import android.content.Context
import android.net.Uri
import logging.AppLogger
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.util.Collections

class PlayerManager {
    var playbackListener: Player.Listener? = null
    private var currentMediaUrl: String? = null
    /** The URL last bound with bindMediaUrl; null after a reset. */
    val mediaUrl: String? get() = currentMediaUrl
    var player: ExoPlayer? = null
    var playbackSpeed = 1.0f
    var playWhenReady = true

    companion object {
        /**
         * A SYNCHRONIZED lazy builds the shared manager once, even if several threads ask for it
         * first.
         */
        private val instance: Lazy<PlayerManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerManagerFactory.launcher)

        fun getInstance(): PlayerManager {
            return instance.value
        }
    }

    /**
     * This manager itself; a screen holding its own manager reads it through this, as it would the
     * shared one.
     */
    fun getInstance(): PlayerManager = this

    /*获取或创建 ExoPlayer实例*/
    fun getOrCreatePlayer(context: Context?): ExoPlayer {
        // The context is needed only on the first call; once a player exists it is ignored and may
        // be null.
        if (player == null) {
            player = ExoPlayer.Builder(context!!).build()
            player?.addListener(
                object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        playbackListener?.onPlaybackStateChanged(playbackState)
                    }

                    override fun onPlayWhenReadyChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        playbackListener?.onPlayWhenReadyChanged(playWhenReady, playbackState)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        playbackListener?.onPlayerError(error)
                    }
                }
            )
        }
        return player!!
    }

    /*绑定 当前mediaUrl*/
    fun bindMediaUrl(videoUrl: String, listener: Player.Listener?) {

        AppLogger.tag("[PlayerManager]")
        AppLogger.i { "bindMediaUrl >> currMediaUrl:$currentMediaUrl; videoUrl:$videoUrl" }
        val previousUrl = currentMediaUrl
        // If A is bound, binding B resets A first; binding A again skips the reset and just sets
        // and prepares the same item anew.
        if (previousUrl != null && videoUrl != previousUrl) {
            resetForUrl(currentMediaUrl)
        }

        currentMediaUrl = videoUrl
        playbackListener = listener
        val uri = Uri.parse(videoUrl)
        val mediaItem =
            MediaItem.Builder()
                .setUri(uri)
                .build()
        player?.setMediaItems(Collections.singletonList(mediaItem))
        player?.prepare()
    }

    private object PlayerManagerFactory {
        val launcher: () -> PlayerManager = {
            PlayerManager()
        }
    }


    /**
     * 重置 当且仅当 传入的mediaUrl相同的时候 才需要RESET，否则无需重置
     * @param url
     */
    fun resetForUrl(url: String?) {
        // A URL that is no longer current, or null, is a no-op, so an old screen resetting its URL
        // leaves a newer binding alone.
        if (url != currentMediaUrl || url == null) {
            AppLogger.tag("[PlayerManager]")
            AppLogger.i(NoResetMessage.launcher)
            return
        }
        AppLogger.tag("[PlayerManager]")
        AppLogger.i(ResetMessage.launcher)
        // Inside run, playWhenReady resolves to the player's property, while the listener and URL
        // are the manager's fields and are cleared only when a player exists.
        player?.run {
            playbackListener = null
            currentMediaUrl = null
            playWhenReady = false
            stop()
            clearMediaItems()
        }
    }
    private object ResetMessage {
        val launcher: () -> String = {
            "RESET"
        }
    }
    private object NoResetMessage {
        val launcher: () -> String = {
            "无需 reset，因为已经绑定到新的mediaUrl ，说明已经reset过了"
        }
    }

    fun release(){
        playbackListener = null
        currentMediaUrl = null
        playWhenReady = true
        playbackSpeed = 1.0f
        // The manager's own playWhenReady was set back to true above; here it is the player's flag
        // that is turned off before stopping.
        player?.run {
            playWhenReady = false
            stop()
            clearMediaItems()
            release()
        }
        player = null
    }
}
