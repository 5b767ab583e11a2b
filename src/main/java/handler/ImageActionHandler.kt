package handler

import android.view.View
import app.common.AppUtils
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Click listener of the gallery top bar; [action] selects what runs on [target].
 * 3: opens the shown post in Instagram (the app, or its store page when it is not installed).
 */
class ImageActionHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            3 -> {
                val activity = target as PostGalleryDetailActivity
                val mediaInfo = activity.gallery?.mediaInfo
                // The post's own link comes first; the link the screen was opened with is the
                // fallback.
                AppUtils.openInstagram(
                    activity,
                    mediaInfo?.sourceUrl ?: activity.sourceUrl,
                    mediaInfo?.userName
                )
            }
        }
    }
}
