package batchdownload

import android.view.View
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

/**
 * Click listener of the batch-download entries. kind picks the branch; target must match its
 * cast.
 */
class BatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 2: the batch icon of the post detail opens the author's page, where several
            // posts can be picked and downloaded at once.
            else -> {
                val activity = target as PostGalleryDetailActivity
                activity.openPersonalPage()
            }
        }
    }
}
