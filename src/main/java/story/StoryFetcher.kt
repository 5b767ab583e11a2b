package story

import app.insta.model.InsMediaLink
import app.network.HttpClient
import org.json.JSONObject

object StoryFetcher {

    /**
     * The user's story highlights, in tray order: code is the title, url the highlight id and
     * label the cover image. Empty when the request fails or the user has none.
     */
    @JvmStatic
    fun fetchStories(userId: String, cookie: String?): ArrayList<InsMediaLink> {
        val result = ArrayList<InsMediaLink>()
        val url = "https://i.instagram.com/api/v1/highlights/$userId/highlights_tray/"
        val headers = hashMapOf("x-ig-app-id" to "IG_APP_ID_PLACEHOLDER")
        val body = try {
            HttpClient.client.newCall(HttpClient.request(url, cookie, headers)).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return result
        val tray = try {
            JSONObject(body).optJSONArray("tray")
        } catch (e: Exception) {
            null
        } ?: return result
        for (i in 0 until tray.length()) {
            val item = tray.optJSONObject(i) ?: continue
            // Ids come as "highlight:<digits>"; the digits are what the reel requests take.
            val id = item.optString("id").removePrefix("highlight:")
            if (id.isEmpty()) continue
            result += InsMediaLink().apply {
                code = item.optString("title")
                this.url = id
                label = item.optJSONObject("cover_media")?.optJSONObject("cropped_image_version")?.optString("url")
            }
        }
        return result
    }
}
