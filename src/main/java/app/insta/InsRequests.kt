/*
 * Builds two kinds of remote requests and hands each to HttpLoader with a parser.
 * getCollectDetailInfo sends a GET for one media id with the caller's cookie, and
 * InsFirstItemParser reads the reply. getUserMedia sends a paginated GraphQL query whose JSON
 * variables carry the user id and an optional cursor, and UserMediaParser reads the reply.
 * RequestResult is ApiResponse renamed on import.
 */
package app.insta

import app.insta.model.InsPostData
import app.insta.model.InsPostGroup
import com.google.gson.Gson
import app.network.HttpClient
import app.network.ApiResponse as RequestResult
import http.HttpLoader
import logging.AppLogger
import java.net.URLEncoder

object InsRequests {
    /**
     * 通过 媒体id 获取相册 返回信息
     */
    fun getCollectDetailInfo(collectId: String, cookie: String?): RequestResult<InsPostData>? {
        AppLogger.e(CollectDetailLog(collectId))
        val url = "https://i.instagram.com/api/v1/media/$collectId/info/"
        // Without a cookie no request is built, and the method returns null instead of failing.
        val request = if (cookie != null) {
            okhttp3.Request.Builder()
                .apply {
                    get()
                    addHeader("cookie", cookie)
                    addHeader("user-agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36")
                    addHeader("x-ig-app-id", "IG_APP_ID_PLACEHOLDER")
                    this.url(url)
                }
                .build()
        } else {
            null
        }
        return if (request != null) {
            // The reply body is reduced to the first item of its "items" array, so a parse failure
            // surfaces as InsParseException(3304) from InsFirstItemParser.
            HttpLoader.load(request, InsFirstItemParser)
        } else {
            null
        }
    }


    /**
     * 分页获取用户收藏的媒体
     */
    fun getUserMedia(
        nextPageInfo: InsPostGroup?,
        userId: String,
        cookie: String?,
        contextOfTask: String?
    ): RequestResult<InsPostGroup> {
        val cacheType = "2ce1d673055b99250e93b6f88f878fde"
        // The cursor comes from the previous page's text field, which UserMediaParser fills with
        // end_cursor, or with null when there is no next page.
        val nextCursor = nextPageInfo?.text
        val variables = HashMap<String, Any>().apply {
            // The page size is 18 items per request.
            this["first"] = 18
            // A null or empty cursor leaves out "after", so the query asks for the first page.
            if (!nextCursor.isNullOrEmpty()) {

                this["after"] = nextCursor
            }
            //构造参数
            this["id"] = userId
        }

        // The variables are serialized to JSON and then URL-encoded, so that braces, quotes and
        // colons survive inside the query string.
        val json = Gson().toJson(variables)
        val encodedJsonValue = URLEncoder.encode(json, "UTF-8")
        var url =
            "https://www.instagram.com/graphql/query/?query_hash=$cacheType&variables=$encodedJsonValue"
        var request = HttpClient.request(url, cookie, null, contextOfTask)

        // UserMediaParser gets userId so that its error reports and the returned group carry the
        // requested user.
        return HttpLoader.load(request, UserMediaParser(userId))
    }
}
