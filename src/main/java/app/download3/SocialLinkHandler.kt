/*
 * Classifies a shared link as Facebook, TikTok or Twitter by regular expression. On a match it
 * builds a cancelable confirm dialog whose OK listener receives the matching package name and a
 * store URL for it, and the platform label fills the dialog text. When nothing matches it returns
 * false and builds no dialog.
 */
package app.download3

import android.content.Context
import android.util.Patterns
import app.dialog.ConfirmDialog
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.regex.Pattern

object SocialLinkHandler {

    enum class Platform {
        INS1, FBD, TWD, TTD
    }

    fun handleSharedUrl(context: Context, url1: String): Boolean {
        var type1 = ""
        val packageName: String? = when {
            Pattern.compile("https?://.*facebook\\.com/.*").matcher(url1)
                .matches() -> {
                type1 = "Facebook"
                "facebook.video.downloader.savefrom.fb"
            }

            Pattern.compile("https?://.*fb\\..*/.*").matcher(url1).matches() -> {
                type1 = "Facebook"
                "facebook.video.downloader.savefrom.fb"
            }
            // TikTok links must also pass Android's WEB_URL pattern, which the other branches do
            // not check.
            Pattern.compile("^http(s|):\\/\\/.*tiktok\\.com.*\\/.*$").matcher(url1)
                .matches() && Patterns.WEB_URL.matcher(url1)
                .matches() -> {
                type1 = "Tiktok"
                "tiktok.video.downloader.nowatermark.tiktokdownload"
            }

            Pattern.compile("https?://.*twitter\\.com/.*").matcher(url1).matches() -> {
                type1 = "Twitter"
                "twittervideodownloader.twitter.videoindir.savegif.twdown"
            }
            else -> null
        }

        if (packageName.isNullOrEmpty()) return false

        // The doubled percent survives formatting as a literal one, giving a query of id= followed
        // by the package and then &referrer=utm_source%3Dins4link.
        val url = "https://play.google.com/store/apps/details?id=%s&referrer=utm_source%%3D%s"
            .format(packageName, "ins4link")
        val text = context.getString(R.string.download_the_link, type1)
        context.getString(R.string.cancel)
        context.getString(R.string.confirm)

        val dialog = ConfirmDialog(
            context,
            text,
            context.getText(R.string.cancel),
            context.getText(R.string.ok)
        ).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            cancelListener = CancelListener(0)
            okListener = OpenStoreListener(context, packageName, url)
            setOnShowListener(DialogShowListener(this, context))
        }
        s_2.T(dialog)
        return true
    }
}
