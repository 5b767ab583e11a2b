package base

import android.view.View
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Observes the main view model's menu state: while the layout menu of the downloads tab is open
 * its mask is shown, so a tap outside the menu closes it.
 */
class UiStateHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(menuOpen: Boolean?) {
        activity.binding?.bottomDivider?.visibility = if (menuOpen == true) View.VISIBLE else View.GONE
    }
}
