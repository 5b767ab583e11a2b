/*
 * Switches the main screen between selection mode and normal content by swapping the visibility of
 * the selection bar and the content layout.
 */
package app.ui5

import android.view.View
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class SelectionModeToggle(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(mode: Boolean) {
        if (mode) {
            activity.binding?.selectModeBar?.visibility = View.VISIBLE
            activity.binding?.contentLayout?.visibility = View.GONE
            // The count shown starts at 0 each time selection mode is entered.
            activity.binding?.hintText?.text = activity.getString(R.string.selected) + " 0 "
        } else {
            // Leaving the mode does not restore the earlier hint text.
            activity.binding?.selectModeBar?.visibility = View.GONE
            activity.binding?.contentLayout?.visibility = View.VISIBLE
        }
    }
}
