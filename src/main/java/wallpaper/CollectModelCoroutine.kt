/*
 * Collects the view model's selected wallpaper flow while the activity is at least STARTED. For
 * each model it switches the preview to either the video player or a Glide-loaded photo. invoke
 * suspends until collection ends, so it must run inside a coroutine. The nested collector reads
 * the activity's binding and view model fresh on each emission.
 */
package wallpaper

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bumptech.glide.Glide
import app.home.PlayerEventListener
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import kotlinx.coroutines.flow.FlowCollector

class CollectModelCoroutine(private val activity: SetPhotoWallpaperActivity) {

    /**
     * flowWithLifecycle stops collecting when the lifecycle drops below STARTED and starts
     * collecting again when it returns.
     */
    suspend operator fun invoke() {
        activity.viewModel
            .selectedWallpaper
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
            .collect(ModelCollector(activity))
    }

    class ModelCollector(private val activity: SetPhotoWallpaperActivity) : FlowCollector<MediaWallpaperModel?> {
        override suspend fun emit(model: MediaWallpaperModel?) {
            val viewModel = activity.viewModel
            val photoView = activity.binding.previewPhoto
            val videoView = activity.binding.previewVideo
            // A null model also takes the photo branch, which passes null to Glide.
            if (model != null && model.isVideo) {
                photoView.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                val uriString = model.localUri
                val playerManager = viewModel.playerManager
                val player = playerManager.getOrCreatePlayer(videoView.context)
                videoView.player = player
                videoView.player?.repeatMode = 1
                videoView.requestFocus()
                playerManager.bindMediaUrl(uriString, PlayerEventListener(player))
            } else {
                photoView.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                // DATA caches the fetched source data. autoClone makes later changes to these
                // options work on a copy.
                val requestOptions = com.bumptech.glide.request.RequestOptions().autoClone().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                Glide.with(photoView).load(model?.localUri).placeholder(R.mipmap.ic_album_large).apply(requestOptions).centerCrop().into(photoView)
            }
        }
    }
}
