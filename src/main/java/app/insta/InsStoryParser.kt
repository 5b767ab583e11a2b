/*
 * Fetches one story or highlight item from the reels_media endpoint and turns it into an
 * InsPostData. requestStoryInfo builds a cookie-authenticated GET and enqueues it on the shared
 * HttpClient. It then blocks the caller on a one-count latch for up to ten seconds, while the
 * OkHttp callback sets finalResult and errorMessage for the waiting thread to read. The body goes
 * to parseReelsMedia, which picks the matching item out of the reels and maps its image, video and
 * owner fields. Each outcome is an ApiResponse whose numeric code separates success, parse
 * failure, network failure and timeout.
 */
package app.insta

import api.GraphqlUrls
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import com.google.gson.Gson
import logging.AppLogger
import app.network.ApiResponse
import app.network.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object InsStoryParser {

    /**
     * Returns null only when highlightId and userId are both null; every other path returns an
     * ApiResponse. The calling thread is held until the callback finishes or ten seconds pass.
     */
    fun requestStoryInfo(
        shortCode: String,
        userId: String?,
        mediaId: String?,
        highlightId: String?,
        cookie: String?,
        userAgent: String?,
    ): ApiResponse<InsPostData>? {
        AppLogger.logBus.post { "StoriesP:: requestStoryInfo: url: $shortCode, userId: $userId, storiesId: $mediaId, highlightId: $highlightId" }
        // highlightId wins over userId. For example, highlightId "h1" with userId "42" queries
        // reel_ids=h1.
        val theUserId = highlightId ?: run {
            if (userId != null) userId else return null
        }
        val userInfoCache = GraphqlUrls.queryCache
        val requestBuilder = Request.Builder()
        requestBuilder.get()
        var request: Request? = null
        // The request is built only when a cookie is present. Otherwise request stays null, and
        // the branch below returns code 3001 without any network call.
        if (cookie != null) {
            requestBuilder.addHeader("cookie", cookie)
            requestBuilder.addHeader("user-agent", userAgent ?: "")
            requestBuilder.addHeader("x-ig-app-id", "YOUR_APP_ID")
            val userInfoUrl = "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=$theUserId"
            requestBuilder.url(userInfoUrl)
            request = requestBuilder.build()
        }
        if (request == null) {
            return ApiResponse(
                shortCode,
                "cookie is null",
                3001,
                null
            )
        }

        // The count of one means every callback path must call countDown exactly once, or the
        // waiter sits out the full timeout.
        var finalResult: ApiResponse<InsPostData>? = null
        val latch = CountDownLatch(1)
        var errorMessage = ""

        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.logBus.post { "StoriesP:: requestStoryInfo onFailure: e: $e" }
                finalResult = ApiResponse(
                    shortCode,
                    "call onFailure e: ${e.message}",
                    5553,
                    null
                )
                latch.countDown()
            }

            override fun onResponse(call: Call, httpResponse: Response) {
                // When reading the body throws, the failure path is reused and the early return
                // skips the countDown below, so the latch is still released once.
                val responseBody: String? = try { httpResponse.body?.string() } catch (e: IOException) { onFailure(call, e); return }
                AppLogger.logBus.post { "StoriesP:: requestStoryInfo: isSuccessful: ${httpResponse.isSuccessful}, reason: ${httpResponse.code}, message: ${httpResponse.message}, body: ${responseBody?.length}" }

                // A non-2xx reply only records errorMessage and leaves finalResult null, so the
                // waiter returns code 3000 "no data code: …". A successful reply with a null body
                // gives 3000 with an empty message.
                if (!httpResponse.isSuccessful) {
                    errorMessage = "code: ${httpResponse.code}, message: ${httpResponse.message}"
                } else if (responseBody != null) {
                    // Malformed JSON or a non-object array element makes parseReelsMedia throw.
                    // Both a throw and a null result (no matching item) end as code 3001 "parse
                    // exception".
                    val result: InsPostData? = try {
                        val postData = parseReelsMedia(mediaId, highlightId, responseBody)
                        postData
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorMessage = "parse error ${e.message}"
                        null
                    }

                    // Return the actual parsed result, or parse exception
                    if (result != null) {
                        finalResult = ApiResponse(
                            shortCode,
                            "success",
                            2000,
                            result
                        )
                    } else {
                        finalResult = ApiResponse(
                            shortCode,
                            "parse exception",
                            3001,
                            null
                        )
                    }
                }
                latch.countDown()
            }
        }
        HttpClient.client().newCall(request!!).enqueue(callback)

        // Wait for the result
        try {
            // A timeout does not cancel the call. A late callback may still set finalResult, but
            // nothing reads it once this returns 5553.
            val isFinished = latch.await(10, TimeUnit.SECONDS)
            if (isFinished) {
                return finalResult ?: ApiResponse(
                    shortCode,
                    "no data $errorMessage",
                    3000,
                    null
                )
            } else {
                AppLogger.logBus.post(ParseTimeoutLog)
                return ApiResponse(shortCode, "call function timeout", 5553, null)
            }
        } catch (e: Exception) {
            // Reached when the waiting thread is interrupted; the enqueued call keeps running.
            AppLogger.logBus.post(ParseAwaitInterruptLog)
            return ApiResponse(
                shortCode,
                "await interruption",
                3001,
                null
            )
        }
    }

    private object ParseTimeoutLog : (() -> Any) {
        override fun invoke(): Any = "StoriesP:: parseInner: ins server parse time out !"
    }

    private object ParseAwaitInterruptLog : (() -> Any) {
        override fun invoke(): Any = "StoriesP:: parseInner: ins server parse  await interruption !"
    }

    /**
     * parse: https://i.instagram.com/reels_media
     */
    fun parseReelsMedia(
        mediaId: String?,
        highlightId: String?,
        json: String
    ): InsPostData? {
        val data = JSONObject(json)
        val reelsMedia = data.optJSONArray("reels_media")
        var insPostData: InsPostData? = null
        var isVideo = false
        if (reelsMedia != null) {
            val length = reelsMedia.length()
            // Reels are scanned in order, and the first matching item returns at once, so later
            // reels are never examined.
            for (count in 0 until length) {
                val itemObj = reelsMedia.get(count) as JSONObject
                val userProfile = itemObj.optJSONObject("user")
                val insUserInfo = InsUserProfile()
                if (userProfile != null) {
                    insUserInfo.profilePicUrl = userProfile.optString("profile_pic_url")
                    insUserInfo.userName = userProfile.optString("username")
                    insUserInfo.ownerId = userProfile.optString("pk")
                    insUserInfo.fullName = userProfile.optString("full_name")
                    insUserInfo.isPrivate = userProfile.optBoolean("is_private")
                }
                val items = itemObj.optJSONArray("items")
                var storiesId: String? = null
                // For highlights the target is the cover media's media_id, compared with each
                // item's id. Otherwise mediaId is compared with each item's pk.
                if (highlightId != null) { // highlights
                    val coverMedia = itemObj.optJSONObject("cover_media")
                    if (coverMedia != null) {
                        storiesId = coverMedia.optString("media_id")
                    }
                }
                AppLogger.logBus.post(StoriesMediaLog(highlightId, mediaId, storiesId))
                // With no target id there is nothing to match. break leaves the whole reel loop,
                // not just this reel, so the function returns null.
                if (storiesId == null && mediaId == null) {
                    break
                }
                if (items != null) {
                    val length = items.length()
                    for (index in 0 until length) {
                        val item = items.get(index) as JSONObject
                        // highlight single story: storiesId is id
                        if ((storiesId != null && storiesId == item.optString("id")) || (mediaId != null && mediaId == item.optString("pk"))) {
                            AppLogger.logBus.post(StoriesFoundLog(item))
                            var imageUrl: String? = null
                            // The image is the first candidate from image_versions2, falling back
                            // to image_versions; it stays null when neither has candidates.
                            var imageObj = item.optJSONObject("image_versions2")
                            if (imageObj == null) {
                                imageObj = item.optJSONObject("image_versions")
                            }
                            if (imageObj != null) {
                                val candidates = imageObj.optJSONArray("candidates")
                                if (candidates != null && candidates.length() > 0) {
                                    imageUrl = (candidates.get(0) as JSONObject).optString("url")
                                }
                            }
                            AppLogger.logBus.post { "StoriesP:: parseUserMedia: imageUrl: $imageUrl" }
                            val mediaType = item.optInt("media_type")
                            var videoUrl: String? = null
                            // Only media_type 2 looks for video_versions. isVideo reflects whether
                            // a URL was found, so a type-2 item with no video versions is reported
                            // as an image.
                            if (mediaType == 2) {
                                // video
                                val videoVersions = item.optJSONArray("video_versions")
                                if (videoVersions != null && videoVersions.length() > 0) {

                                    videoUrl = (videoVersions.get(0) as JSONObject).optString("url")
                                }
                            }

                            AppLogger.logBus.post { "StoriesP:: parseUserMedia: videoUrl: $videoUrl" }
                            val title = item.optString("accessibility_caption")
                            insPostData = InsPostData()
                            isVideo = videoUrl != null
                            insPostData.nodes = ArrayList<InsPostDataNode>()
                            val insPostDataNode = InsPostDataNode()
                            insPostDataNode.isVideo = isVideo
                            insPostDataNode.videoUrl = videoUrl
                            insPostDataNode.displayUrl = imageUrl
                            insPostDataNode.itemId = mediaId
                            insPostData.nodes!!.add(insPostDataNode)
                            val basicInfo = InsPostBasicInfo()
                            basicInfo.displayUrl = imageUrl
                            basicInfo.caption = title
                            insPostData.basicInfo = basicInfo
                            insPostData.userProfile = insUserInfo
                            insPostData.parseClient = InsStoryParser::class.java.simpleName
                            AppLogger.logBus.post { "StoriesP:: parseUserMedia: insPostData: ${Gson().toJson(insPostData)}" }
                            return insPostData
                        }
                    }
                }
            }
        }
        // Reached when reels_media is absent or no item in any reel matched.
        return null
    }

}
