package layout

import android.os.Bundle
import android.view.View
import app.download.fragment.DownloadFragment
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * A row of the downloads tab's more-menu; [kind] selects what it does.
 * 2: shows the downloads as a list ("layout_list"). The fragment stores the choice, and the screen's
 * layout state follows it.
 */
class ListOptionClick(val kind: Int, val activity: MainActivity, val fragment: DownloadFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val bundle = Bundle().apply { putString("type", "layout_list") }
                FirebaseAnalytics.getInstance(activity).logEvent("layout_display_changed", bundle)
                fragment.setDisplayType("layout_list")
                activity.viewModel.layoutType.value = "layout_list"
            }
        }
    }
}
