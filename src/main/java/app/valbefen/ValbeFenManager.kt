/*
 * Loads ad sets for fixed placements from remote config JSON into a process-wide cache and
 * announces when loading is done. initAdvert parses five placement keys on an IO coroutine, then
 * sets adVisibilityState to true; views that found nothing wait for that event and call getAd
 * again. Each value is a JSON object with an interval and an adInfo array. Entries lacking adId or
 * url are dropped, and the rest are ordered by AdInfoSorter. getAd treats an empty list like a
 * missing placement.
 */
package app.valbefen

import app.common.RemoteConfigUtils
import app.util4.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object ValbeFenManager {

    /**
     * 广告缓存
     */
    @JvmField
    val adCache = ConcurrentHashMap<String, ValbeFen>()

    /**
     * 广告数据加载完成事件
     */
    @JvmField
    val adVisibilityState = LiveEvent<Boolean>()

    /**
     * 从远程 json 数据中更新广告list
     */
    @JvmStatic
    fun loadFromJson(adPlacement: String) {
        val jsonData = RemoteConfigUtils.getString(adPlacement, "")

        val valbeFen = try {
            // isNullOrEmpty covers both a missing and a blank config value, and either leaves the
            // cache unchanged.
            if (!jsonData.isNullOrEmpty()) {
                val jsonObject = JSONObject(jsonData)
                // optInt returns 0 when interval is absent or not a number.
                val interval = jsonObject.optInt("interval")
                val adInfo = jsonObject.optJSONArray("adInfo")
                val adInfoList = arrayListOf<ValbeFenInfo>()
                // A missing or non-array adInfo gives length 0, so an empty set is cached, which
                // getAd then reports as null.
                val length = adInfo?.length() ?: 0
                for (i in 0 until length) {
                    val info = adInfo?.get(i)
                    // Array elements that are not objects are skipped.
                    if (info is JSONObject) {
                        val adId = info.optString("adId")
                        val icon = info.optString("icon")
                        val url = info.optString("url")
                        val name = info.optString("name")
                        val desc = info.optString("desc")
                        val cta = info.optString("cta")
                        val image = info.optString("image")
                        val replaceIcon = info.optBoolean("replaceIcon", true)
                        val sort = info.optInt("sort", 1)

                        // For example,
                        // {"interval":5,"adInfo":[{"adId":"a","url":"u","sort":2},{"adId":"","url":"v"},{"adId":"b","url":"w"}]}
                        // drops the second entry and yields interval 5 with a (sort 2) before b
                        // (sort 1 by default).
                        if (adId.length > 0 && url.length > 0) {
                            val adInfoObject = ValbeFenInfo(
                                adId = adId,
                                icon = icon,
                                url = url,
                                name = name,
                                desc = desc,
                                cta = cta,
                                image = image,
                                replaceIcon = replaceIcon,
                                sort = sort
                            )
                            adInfoList.add(adInfoObject)
                        }
                    }
                }
                AdInfoSorter.sortAdInfoList(adInfoList).let {
                    ValbeFen(
                        adInfoList = it,
                        adPlacement = adPlacement,
                        interval = interval,
                    )
                }
            } else null
        } catch (e: Exception) {
            // Malformed JSON throws here, and the placement keeps whatever set was cached before.
            e.printStackTrace()
            null
        }
        valbeFen?.let {
            adCache[adPlacement] = it
        }
    }

    /**
     * 从缓存中获取对应位置的广告数据
     *
     * @param adPlacement 广告位置
     */
    @JvmStatic
    fun getAd(adPlacement: String): ValbeFen? {
        // A cached set with no entries is returned as null, the same as an absent placement.
        return adCache[adPlacement]?.let {
            if (it.adInfoList.isNotEmpty()) {
                it
            } else null
        }
    }

    /**
     * 加载激活广告
     */
    @JvmStatic
    fun initAdvert() {
        // 如果缓存已填充数据，则不重复读取
        if (adCache.isNotEmpty()) {
            // Any cached placement skips the whole reload; if every placement failed to parse, the
            // cache stays empty and the next call tries again.
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            loadFromJson("ad_icon_home_frequently")
            loadFromJson("ad_banner_setting_bottom")
            loadFromJson("ad_icon_gallery_image")
            loadFromJson("ad_icon_gallery_video")
            loadFromJson("ad_banner_download_dialog")

            // Fired once, after all five placements have been tried, whether or not any of them
            // parsed.
            adVisibilityState.setValue(true)
        }
    }
}
