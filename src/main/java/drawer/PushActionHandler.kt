/*
 * Handles a push-message bundle. It logs a "fcm_use_survival" event, sets the ad-ready flag, turns
 * off the app-open ad on start, and then dispatches on the "action" string using "data" as its
 * argument. open_url opens a network URL in WebViewActivity. open_feed opens a profile page from a
 * JSON payload. open_activity starts an activity by class name. download_url copies an Instagram
 * link to the clipboard and hands it to the home fragment. A missing or unknown action stops after
 * the logging and flags.
 */
package drawer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.k_2
import app.ads4.AdManager
import app.databinding.MainDrawerBinding
import interstitial.AdManager as BrowserController
import app.timeline.PersonalBean
import app.util.links.InstagramUrls
import com.applovin.exoplayer2.l.b0_2
import com.synerix.android.admob.ad.AppOpenAdDecoration
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import listeners.PersonalItemsBase
import logging.AppLogger
import org.json.JSONObject

class PushActionHandler(

    val controller: MainDrawerBinding,
    private val activity: MainActivity

) {
    // 处理fcm
    fun handleAction(bundle: Bundle) {
        // The analytics events are sent only when App.instance is non-null. The flags below are
        // set either way.
        App.instance?.let {
            FirebaseAnalytics.getInstance(it).logEvent("fcm_use_survival", null)
            k_2.k("fcm_use_survival", null, AppLogger.logger)
        }
        AdManager.isAdsReady = true
        AppOpenAdDecoration.showOnStart = false
        bundle.getString("action")?.let { action ->
            when (action) {
                "open_url" -> {
                    val webUrl = bundle.getString("data")
                    // A null value or a non-http(s) string opens nothing.
                    if (URLUtil.isNetworkUrl(webUrl)) {
                        activity.startActivity(
                            Intent(activity, WebViewActivity::class.java).apply {
                                putExtra("URL", webUrl)
                            }
                        )
                    }
                }
                "open_feed" -> {
                    bundle.getString("data")?.let { data ->
                        try {
                            JSONObject(data).let { json ->
                                val userName = json.optString("name")
                                val userId = json.optString("id")
                                // Because let is inline, this return leaves handleAction entirely
                                // when name or id is empty.
                                if (userName.isEmpty() || userId.isEmpty()) return
                                // Items are built when createItems runs. The pushed profile comes
                                // first, then followings with a different userName.
                                PersonalActivity.launch(activity, object : PersonalItemsBase() {
                                    override fun createItems(): ArrayList<PersonalBean> {
                                        val firstFeed = PersonalBean.Factory.getOrCreate(
                                            userName, userId, avatarUrl = json.optString("avatar")
                                        )
                                        return arrayListOf<PersonalBean>().apply {
                                            add(firstFeed)
                                            // A null value yields a list with only the pushed
                                            // profile. Entries whose userName equals the pushed
                                            // one are skipped.
                                            BrowserController.downloadsLiveData.value?.forEach {
                                                if (it.userName != firstFeed.userName) {
                                                    add(profileToItem(it))
                                                }
                                            }
                                        }
                                    }
                                }, "FCM")
                            }
                        } catch (e: Exception) {
                            // Malformed JSON is printed and otherwise ignored.
                            e.printStackTrace()
                        }
                    }
                }
                // 跳内部页面，类路径需要完整，noparam
                "open_activity" -> {
                    // Missing data becomes an empty name. Class.forName then throws, so the
                    // failure event is logged.
                    val activityPath = bundle.getString("data") ?: ""
                    try {

                        val clazz = Class.forName(activityPath)
                        val nextAct: Intent = Intent(activity, clazz)

                        val packageManager = activity.packageManager
                        // If no activity resolves for the intent, nothing starts and nothing is
                        // logged.
                        packageManager.resolveActivity(
                            nextAct,
                            PackageManager.MATCH_ALL
                        )?.apply {
                            activity.startActivity(nextAct)
                        }
                    } catch (e: Exception) {
                        // The failure event carries params built by b0_2.e from "site" and the
                        // requested path.
                        val params = b0_2.e("site", activityPath)
                        FirebaseAnalytics.getInstance(activity).logEvent("tech_fcm_open_act_fail", params)
                        k_2.k("tech_fcm_open_act_fail", params, AppLogger.logger)
                        e.printStackTrace()
                    }
                }
                "download_url" -> {
                    bundle.getString("data")?.let {
                        // matches() requires the whole string to fit the pattern, not just part of
                        // it.
                        if (InstagramUrls.INSTAGRAM_URL.matcher(it).matches()) {
                            try {
                                val cm =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("InSaver", it)
                                cm.setPrimaryClip(clip)
                            } catch (e: Exception) {
                                // A clipboard failure is printed and does not stop the link from
                                // being parsed.
                                e.printStackTrace()
                            }
                            // If no home fragment is found, the link is copied but not parsed.
                            activity.findHomeFragment()?.apply {
                                isFirstDetect = true
                                parseLink(it, true)
                            }
                        }
                    }
                }
            }
        }

    }
}
