/*
 * Wires the left drawer's close and item-click listeners to this controller at construction and
 * holds the confirm dialog that item handling opens.
 */
package drawer

import app.databinding.MainDrawerBinding
import app.dialog.ConfirmDialog
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class DrawerController(val binding: MainDrawerBinding, val activity: MainActivity) {

    /**
     * Set when the exit item is chosen; dismissDialog does nothing while it is null or not
     * showing.
     */
    var dialog: ConfirmDialog? = null

    init {
        val drawerCloseListener = DrawerCloseListener(this)
        val leftDrawerLayout2 = binding.leftDrawer
        leftDrawerLayout2.setOnCloseListener(drawerCloseListener)
        leftDrawerLayout2.setOnItemClickListener(DrawerItemHandler(this))
    }

    fun dismissDialog() {
        val shownDialog = dialog
        if (shownDialog != null && shownDialog.isShowing) {
            shownDialog.dismiss()
        }
    }
}
