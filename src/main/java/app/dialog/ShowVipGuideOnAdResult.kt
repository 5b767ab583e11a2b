/*
 * Handles an ad result: only true launches the VIP guide, tagged "download_ad", with the
 * activity's checkout launcher.
 */
package app.dialog

import app.ui5.BaseActivity

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class ShowVipGuideOnAdResult(val dialog: MediaSelectDialog): ((Any?) -> Unit) {
    override fun invoke(isShowVip: Any?) {
        // Null or false does nothing; a non-Boolean value throws ClassCastException.
        if ((isShowVip as Boolean?) == true) {
            // Returns when the context is not a BaseActivity.
            val act = dialog.context as? BaseActivity ?: return
            val startCheckout =
                act.discountSkuHelper.resultLauncher
            VipGuidActivity.Launcher.launch(
                dialog.context,
                "download_ad",
                startCheckout
            )
        }
    }
}
