package app.dialog

import android.widget.FrameLayout
import app.ads4.BaseAd
import app.util2.InteropUtils

/**
 * Shows the exit banner in the dialog's container once it has loaded, if the dialog is still
 * showing.
 */
class NativeAdLoadListener(
    private val dialog: ExitDialog,
    private val ad: BaseAd,
    private val container: FrameLayout
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        if (dialog.isShowing) {
            this.ad.showInContainer(container)
        }
    }
}
