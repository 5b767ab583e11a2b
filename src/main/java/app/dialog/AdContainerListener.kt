package app.dialog

import android.view.ViewGroup
import app.ads4.BaseAd
import app.util2.InteropUtils
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Shows the exit native ad in the dialog's container once it has loaded, if the dialog is still
 * showing.
 */
class AdContainerListener(
    private val dialog: ExitDialog,
    private val ad: BaseAd,
    private val container: ViewGroup
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        if (dialog.isShowing) {
            this.ad.showInView(container, R.layout.layout_ad_native_dialog, false)
        }
    }
}
