/*
 * Opens other apps, store pages and web pages through intents, stepping to a fallback when a
 * target is missing. openInstagram and openInstagramSite first ask isAppInstalled about
 * com.instagram.android. They then go through launchApp or an ACTION_VIEW intent. When that
 * package is absent, openInstagram hands a store details URL to openStoreLink, which prefers
 * com.android.vending and then retries with no package. Failures are logged or printed rather than
 * rethrown, except a null package name passed to launchApp.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import logging.AppLogger
import app.util.links.InstagramUrls
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

internal object AppUtils {
    /**
     * 是否安装目标app
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        // getApplicationInfo throws when the package is absent, and catching Throwable turns that,
        // and any other failure, into false.
        return try {
            context.packageManager.getApplicationInfo(packageName, 0) != null
        } catch (e: Throwable) {
            false
        }
    }

    fun launchApp(context: Context, packageName: String?) {
        val packageInfo = context.packageManager
        // A null packageName throws here, outside the try. A package with no launcher activity
        // gives a null intent and is only logged.
        val launchIntent = packageInfo.getLaunchIntentForPackage(packageName!!)
        try {
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            } else {
                class LaunchMissingIntentLog : Function0<String?> {
                    override fun invoke(): String = "launchApp: $packageName error! No launchIntent found"
                }

                AppLogger.debug(LaunchMissingIntentLog())
            }
        } catch (e: Exception) {

            class LaunchExceptionLog(val exception: Exception?) : Function0<String> {
                override fun invoke(): String = "launchApp: $packageName error! $exception"
            }

            AppLogger.error(LaunchExceptionLog(e))
        }
    }

    /**
     * Opens [url] in the Instagram app, or the app's Play Store page when it is not installed.
     */
    fun openInstagram(context: Context, url: String?, username: String?) {
        var url = url
        if (url == null || url.isEmpty()) {
            return
        }
        val index = url.indexOf("insaver_add_story")
        if (index >= 0) {
            url = url.substring(0, index)
        } else if (InstagramUrls.isPicuki(url)) {
            // A URL accepted by isPicuki becomes the profile page built from username, but a null
            // or empty username keeps the URL.
            if (!TextUtils.isEmpty(username)) {
                url = "https://www.instagram.com/$username/"
            }
        }
        if (isAppInstalled(context, "com.instagram.android")) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Limiting the intent to that package opens the link inside it; if starting it
                // fails, the app is launched plainly.
                intent.setPackage("com.instagram.android")
                context.startActivity(intent)
            } catch (e: Exception) {
                launchApp(context, "com.instagram.android")
            }
        } else {
            val gotoStoreUrl = "https://play.google.com/store/apps/details?id=" + "com.instagram.android"
            openStoreLink(context, gotoStoreUrl)
        }
    }

    fun openStoreLink(context: Context?, url: String?) {
        var context = context
        if (context != null && url != null && url.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                // The store package is targeted only when installed, so other devices still reach
                // any handler for the URL.
                if (isAppInstalled(context, "com.android.vending")) {
                    intent.setPackage("com.android.vending")
                }
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openInstagramSite(context: FragmentActivity) {
        if (isAppInstalled(context, "com.instagram.android")) {
            launchApp(context, "com.instagram.android")
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/"))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // A finishing activity gets no toast.
                if (!context.isFinishing) {
                    val instagramAppNotFoundToast = Toast.makeText(
                        context,
                        R.string.instagram_app_not_found,
                        Toast.LENGTH_SHORT
                    )
                    s_2.U(instagramAppNotFoundToast)
                }
            }
        }
    }
}
