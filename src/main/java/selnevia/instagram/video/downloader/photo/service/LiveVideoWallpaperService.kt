/*
 * Plays a muted, looping video as a live wallpaper, scaled to fill the screen with cropping. Each
 * LiveEngine reads the video location from an app-private file when it is created. It builds a
 * MediaPlayer on the wallpaper surface once that surface exists, and releases the player when the
 * surface goes away. A receiver registered for the package's own action swaps the source on the
 * running player. WallpaperEngine.broadcastSavedSource is the sending side: it rereads the same
 * file and broadcasts its text.
 */
package selnevia.instagram.video.downloader.photo.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.view.SurfaceHolder
import androidx.appcompat.app.z_2
import androidx.core.content.ContextCompat
import selnevia.instagram.video.downloader.photo.App

class LiveVideoWallpaperService : WallpaperService() {

    /**
     * Each call returns a new LiveEngine with its own player, source and receiver.
     */
    override fun onCreateEngine(): Engine {
        return LiveEngine()
    }

    inner class LiveEngine : Engine() {

        /**
         * Assigned only after a player has started in onSurfaceCreated, and reset to null on
         * teardown, so every other use goes through a safe call.
         */
        var mediaPlayer: MediaPlayer? = null
        /**
         * Raw text of the private file, parsed as a Uri only at playback time; null when the file
         * could not be read.
         */
        var mediaSource: String? = null
        var receiver: BroadcastReceiver? = null

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)

            // openFileInput reads from the app's private files directory. Any exception, including
            // a missing file, turns into null.
            mediaSource = try {
                openFileInput("video_live_wallpaper_file_path").use { it.bufferedReader().readText() }
            } catch (e: Exception) {
                null
            }

            val source = mediaSource
            // With no saved source the engine stays idle: no receiver is registered, and
            // onSurfaceCreated also returns early.
            if (source == null) return

            val filter = IntentFilter("selnevia.instagram.video.downloader.photo.ig")

            // Reuses the existing player. stop and reset return it to the idle state, so
            // setDataSource may be called again, and then the same setup as in onSurfaceCreated is
            // repeated.
            val sourceReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val newSource = intent.getStringExtra("change_media_source")
                    val player = mediaPlayer
                    // Ignores a missing or empty extra, and does nothing before onSurfaceCreated
                    // has produced a player.
                    if (!newSource.isNullOrEmpty() && player != null) {
                        try {
                            player.stop()
                            player.reset()
                            player.setDataSource(applicationContext, Uri.parse(newSource))
                            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                            player.isLooping = true
                            player.setVolume(0f, 0f)
                            // prepare is synchronous, so the broadcast callback waits while the
                            // new source loads; any exception stops the sequence at the step that
                            // failed.
                            player.prepare()
                            player.start()
                        } catch (e: Exception) {
                            // ignore
                        }
                    }
                }
            }
            receiver = sourceReceiver

            // Registration differs by SDK level; the older branch registers as not exported, so
            // other apps cannot deliver this action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                z_2.k(this@LiveVideoWallpaperService, sourceReceiver, filter)
            } else {
                ContextCompat.registerReceiver(
                    this@LiveVideoWallpaperService,
                    sourceReceiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }



        override fun onDestroy() {
            super.onDestroy()
            // Nulling after release keeps later visibility changes or broadcasts from touching a
            // released player.
            mediaPlayer?.release()
            mediaPlayer = null
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)

            val source = mediaSource
            if (source == null) return
            val surface: Surface? = holder?.surface
            if (surface == null) return
            // A fresh player is built for each new surface. If any step throws, for example on an
            // unreadable Uri, it is released and mediaPlayer keeps its previous value.
            val player = MediaPlayer()
            try {
                player.setSurface(surface)
                player.setDataSource(applicationContext, Uri.parse(source))
                player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                player.isLooping = true
                player.setVolume(0f, 0f)
                player.prepare()
                player.start()

                mediaPlayer = player
            } catch (e: Exception) {
                player.release()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            val mediaPlayer = this.mediaPlayer
            // Stops only while playing, then releases whatever player exists.
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            this.mediaPlayer?.release()
            this.mediaPlayer = null
            // Wrapped because unregistering a receiver that was never registered throws, as when
            // onCreate found no source.
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
                // ignore
            }
            receiver = null
        }

        /**
         * Hiding pauses at the current position and showing resumes from it; before a player
         * exists both are no-ops.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                mediaPlayer?.start()
            } else {
                mediaPlayer?.pause()
            }
        }
    }
    /**
     * Sends the saved source to any live engine with the action and extra its receiver expects,
     * limited to this package by setPackage. When App.instance is null every step short-circuits
     * and nothing is sent. A missing file makes openFileInput throw out of this method.
     */
    object WallpaperEngine {
        fun broadcastSavedSource()  {
            val source = App.instance?.openFileInput("video_live_wallpaper_file_path")
                .use { it?.bufferedReader()?.readText() }
            val intent = Intent("selnevia.instagram.video.downloader.photo.ig")
            intent.setPackage(App.instance?.packageName)
            intent.putExtra("change_media_source", source)
            App.instance?.sendBroadcast(intent)
        }
    }
}
