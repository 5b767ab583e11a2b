/*
 * Builds one JSON body from the tapped link, the caller's data string, the page links of two item
 * lists and a shortcode list, then posts it and discards the reply.
 */
package app.topics2

import app.report.ErrorReporter
import app.topicdata.DiscoverItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tells the app's backend which discover post was tapped, with the posts shown around it, so the
 * topic feed can be tuned. Sent in the background; the outcome is ignored.
 */
object DiscoverItemClickReport {

    private const val REPORT_URL = "https://api.backend.example/discover/click"

    @JvmStatic
    fun report(
        discoverItems: List<DiscoverItem>?,
        featureItems: List<DiscoverItem>?,
        theSameShortcodeList: List<String>?,
        data: String?,
        realClickSourceUrl: String,
    ) {
        // Null inputs become empty values, so every key is always sent: data as "" and each
        // missing list as [].
        val body = JSONObject().apply {
            put("real_click_source_url", realClickSourceUrl)
            put("data", data ?: "")
            put("discover_items", urls(discoverItems))
            put("feature_items", urls(featureItems))
            put("same_shortcode_list", JSONArray(theSameShortcodeList ?: emptyList<String>()))
        }
        // enqueue returns at once; both callbacks are empty, so a failed post is never retried or
        // logged.
        ErrorReporter.api.postForm(
            REPORT_URL,
            body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}

            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }

    private fun urls(items: List<DiscoverItem>?): JSONArray {
        val array = JSONArray()
        items?.forEach { array.put(it.realSourceUrl()) }
        return array
    }
}
