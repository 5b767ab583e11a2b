package entry

import android.view.View
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Click on the main screen's top bar. kind picks the branch; target must match its cast.
 */
class TopBarClick(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 7: tapping the top bar scrolls the shown tab back to its top.
            else -> {
                val activity = target as MainActivity
                activity.drawerController?.selectedTab?.scrollToTop()
            }
        }
    }
}
