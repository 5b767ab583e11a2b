/*
 * Gates a download-triggered prompt on a remote JSON config, parsed once in init, that holds a
 * minimum download count and a gap in days. satisfy checks the count first, then compares now with
 * the time stored under lastShowKey in common_sp, which it only reads.
 */
package app.promo

import app.common.RemoteConfigUtils
import app.common.SpUtils
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import logging.AppLogger
import org.json.JSONObject

class FrequencyConfig(
    val configName: String,
    val lastShowKey: String
) {
    val downloadCount: Int
    val displayFrequency: Int

    init {
        var json: JSONObject? = null
        try {
            // A missing or malformed config leaves json null, so both thresholds fall back to 0.
            json = JSONObject(RemoteConfigUtils.getString(configName, ""))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        downloadCount =
            if (json != null) json.optInt("download_count") else 0
        displayFrequency =
            if (json != null) json.optInt("display_frequency") else 0

        AppLogger.e {
            "DownloadTT:: init: [" + configName + "]downloadCount=" + downloadCount + ", displayFrequency=" + displayFrequency
        }

    }

    fun satisfy(
        downloadCount: Int,
        activity: MainActivity,

        ): Boolean {
        if (downloadCount < this.downloadCount) {
            AppLogger.e(SatisfyCountLog(this, downloadCount))
            return false
        }

        var now = this.displayFrequency
        var days = 0
        // Zero or negative frequency becomes 365000 days, about 3.15e13 ms, which is larger than
        // any current epoch time, so timeUp stays false even with no stored time.
        if (now <= 0) {
            days = 365000
        } else {
            days = now
        }
        val intervalMillis = 86400000L * days


        val now1 = System.currentTimeMillis()
        SpUtils.dateFormat
        val last = activity.getSharedPreferences("common_sp", 0)
            .getLong(this.lastShowKey, 0L)

        val diffMillis = now1 - last
        // The comparison is strict: with displayFrequency 1, exactly 86400000 ms since the last
        // show is still too soon.
        val timeUp = diffMillis > intervalMillis
        AppLogger.e(SatisfyTimeLog(this, diffMillis, intervalMillis, timeUp))
        return timeUp

    }
}
