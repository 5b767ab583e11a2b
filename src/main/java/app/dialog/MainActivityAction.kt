/*
 * Carries out the navigation that a universal dialog entry asks for on the main screen, chosen by
 * its jump rule. Rule 12 opens the left drawer. Rule 11 opens the member center or the VIP guide,
 * depending on ad-free status. Rule 31 opens the cleaned jump info as a store link, and rule 21
 * opens it in the in-app web view. Any other rule does nothing.
 */
package app.dialog

import android.content.Intent
import app.common.AppUtils
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import billing.VipManager

internal class MainActivityAction(val activity: MainActivity, val action: UniversalDialog.UniversalBean) : () -> Unit {

    override operator fun invoke() {
        // Both link rules share this variable, and each one overwrites it before use.
        var s: String? = null
        val jumpRule: Int = action.jumpRule
        val jumpInfo: String? = action.jumpInfo
        when (jumpRule) {
            // Opens the left drawer.
            12 -> {
                val drawerBinding = activity.binding
                // The drawer only opens when the activity's binding exists.
                if (drawerBinding != null) {
                    drawerBinding.drawerLayout.openDrawer(drawerBinding.leftDrawer)
                }
            }

            11 -> {
                // Users who are already ad-free go to the member center. Everyone else gets the
                // VIP guide, tagged with "settings" and using the activity's discount result
                // launcher.
                if (VipManager.isAdFree()) {
                    MemberCenterActivity.Launcher.launch(activity)
                } else {
                    VipGuidActivity.Launcher.launch(
                        activity,
                        "settings",
                        activity.discountSkuHelper.resultLauncher
                    )
                }
            }

            31 -> {
                s = if (jumpInfo != null) {
                    // All newlines and spaces are removed before the link is searched for. "abc
                    // http x" becomes "abchttpx", which the next step trims to "httpx".
                    jumpInfo.replace("\n", "").replace(" ", "")
                } else {
                    null
                }
                if (s != null && s.length != 0) {
                    // Keep only the part starting at the first link
                    val index = s.indexOf("http")
                    // With no "http" in the text, the whole cleaned string is kept. An empty jump
                    // info stays empty and is still passed on.
                    if (index >= 0) {
                        s = s.substring(index)
                    }
                }
                if (s != null) {
                    AppUtils.openStoreLink(activity, s)
                }
            }

            21 -> {
                // This uses the same cleanup as rule 31.
                s = if (jumpInfo != null) {
                    jumpInfo.replace("\n", "").replace(" ", "")
                } else {
                    null
                }
                if (s != null && s.length != 0) {
                    val index = s.indexOf("http")
                    if (index >= 0) {
                        s = s.substring(index)
                    }
                }
                if (s != null) {
                    val intent = Intent(
                        activity,
                        WebViewActivity::class.java
                    )
                    // The cleaned link goes to the web view under the "URL" extra key.
                    intent.putExtra("URL", s)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
