package listener

import android.content.DialogInterface
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ktx.immersionBar
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity

/**
 * Dismiss listener of a dialog shown over a screen; [kind] selects what runs on [target].
 * 1: the full-screen wallpaper preview hides the system bars again, which the dialog brought
 * back.
 */
class DialogDismissListener(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            1 -> {
                val activity = target as SetPhotoWallpaperActivity
                // A screen already closing is left alone.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.immersionBar {
                    hideBar(BarHide.FLAG_HIDE_BAR)
                }
            }
        }
    }
}
