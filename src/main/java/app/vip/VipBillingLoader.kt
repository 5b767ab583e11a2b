/*
 * Builds the list of subscription products offered on the paywall from a remote-config JSON array;
 * each call re-reads and re-parses the config into a new bean.
 */
package app.vip

import app.common.RemoteConfigUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import selnevia.instagram.video.downloader.photo.vip.VipGuidBillingBean
import selnevia.instagram.video.downloader.photo.vip.VipRecommendBean
import org.json.JSONArray

object VipBillingLoader {
    init {
        lazy { RemoteConfigUtils.getString("sku_discount_id", "remove_ads_yearly") }
        lazy { FirebaseRemoteConfig.getInstance().getBoolean("open_discount_sku_dialog") }
        lazy { RemoteConfigUtils.getString("discount_time_interval", "1,3") }
        lazy { RemoteConfigUtils.getString("show_download_vip_interval", "{\"time\":\"7\",\"interval\":\"1\"}") }
    }

    fun loadVipBilling(): VipGuidBillingBean {
        // Expected format is an array of {"productId":…,"isSelected":…} objects; the default lists
        // monthly, half-yearly and yearly plans with yearly preselected.
        val firebaseContent = RemoteConfigUtils.getString(
            "vip_billing_content1",
            "[{\"productId\":\"remove_ads_monthly\",\"isSelected\":false}," +
                    "{\"productId\":\"remove_ads_half_yearly\",\"isSelected\":false}," +
                    "{\"productId\":\"remove_ads_yearly\",\"isSelected\":true}]"
        )
        val vipBean = VipGuidBillingBean()
        try {
            val array = JSONArray(firebaseContent)
            for (i in 0 until array.length()) {
                // Entries that aren't JSON objects are skipped; missing fields take the optString
                // and optBoolean defaults.
                val jsonObject = array.optJSONObject(i) ?: continue
                vipBean.recommend.add(VipRecommendBean(jsonObject.optString("productId"),
                    jsonObject.optBoolean("isSelected")))
            }
        } catch (ignore: Exception) {
            // When the text isn't a JSON array, the failure is recorded in Crashlytics and the
            // bean is returned without parsed entries.
            FirebaseCrashlytics.getInstance().recordException(ignore)
        }
        return vipBean
    }
}
