package com.synerix.android.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.b_2
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File

/**
 * Full-screen player for the local file or URL in the "path" extra. Subclasses give the top bar
 * layout laid over the video and hear about play state changes. The player lives from onStart to
 * onStop; the position is kept across that and restored when the player is built again.
 */
abstract class PlayerActivity : AppCompatActivity() {

    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    var playerView: StyledPlayerView? = null

    @JvmField
    var currentWindow: Int = 0

    @JvmField
    var playbackPosition: Long = 0L

    private var playWhenReady = true

    private val stateListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onPlayerStateChanged(isPlaying, player?.playbackState ?: Player.STATE_IDLE)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            onPlayerStateChanged(player?.isPlaying == true, playbackState)
        }
    }

    /** Layout inflated over the video as the top bar. */
    abstract fun getTopbarLayoutRes(): Int

    abstract fun onPlayerStateChanged(isPlaying: Boolean, playbackState: Int)

    /** Called once the views exist; subclasses find their top bar views here. */
    open fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentWindow = savedInstanceState.getInt(KEY_WINDOW, 0)
            playbackPosition = savedInstanceState.getLong(KEY_POSITION, 0L)
            playWhenReady = savedInstanceState.getBoolean(KEY_PLAY_WHEN_READY, true)
        }
        val root = FrameLayout(this)
        val view = StyledPlayerView(this)
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        LayoutInflater.from(this).inflate(getTopbarLayoutRes(), root, true)
        setContentView(root)
        playerView = view
        initViews()
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        player?.let {
            currentWindow = it.currentMediaItemIndex
            playbackPosition = it.currentPosition
            playWhenReady = it.playWhenReady
        }
        outState.putInt(KEY_WINDOW, currentWindow)
        outState.putLong(KEY_POSITION, playbackPosition)
        outState.putBoolean(KEY_PLAY_WHEN_READY, playWhenReady)
    }

    private fun initializePlayer() {
        if (player != null) return
        val path = intent?.getStringExtra("path")
        if (path.isNullOrEmpty()) return
        // A plain file path becomes a file URI; content and network URIs are used as given.
        val uri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        playerView?.player = exoPlayer
        exoPlayer.addListener(stateListener)
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
        // The saved window and position are restored once the player is set up.
        playerView?.post(b_2(this, 1))
    }

    private fun releasePlayer() {
        val exoPlayer = player ?: return
        currentWindow = exoPlayer.currentMediaItemIndex
        playbackPosition = exoPlayer.currentPosition
        playWhenReady = exoPlayer.playWhenReady
        exoPlayer.removeListener(stateListener)
        exoPlayer.release()
        playerView?.player = null
        player = null
    }

    companion object {
        /** Flag value read by the deferred actions that act on this screen. */
        const val STABLE = 0

        private const val KEY_WINDOW = "player_current_window"
        private const val KEY_POSITION = "player_playback_position"
        private const val KEY_PLAY_WHEN_READY = "player_play_when_ready"
    }
}
