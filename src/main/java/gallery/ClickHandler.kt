package gallery

import android.view.View
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Click listener of the post detail screen. kind picks the branch; target must match its cast.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 0: the author's name opens the author's page, as the avatar does.
            else -> {
                val activity = target as PostGalleryDetailActivity
                activity.openPersonalPage()
            }
        }
    }
}
