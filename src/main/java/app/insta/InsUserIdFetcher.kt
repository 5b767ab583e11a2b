/*
 * Resolves a user name to its user id, first from GraphqlUrls.queryCache and otherwise by an
 * enqueued profile request that the caller waits on for up to ten seconds. The callback parses
 * data.user.id into the captured userId. Non-empty ids are cached under the user name, so later
 * calls skip the network.
 */
package app.insta

import api.GraphqlUrls
import logging.AppLogger
import app.network.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object InsUserIdFetcher {

    /**
     * Returns null on failure, timeout or interruption. It returns an empty string when the
     * response parses but has no id. A response arriving after the timeout still fills the cache
     * for the next call.
     */
    fun fetchUserId(userName: String, cookie: String?, userAgent: String?): String? {
        var userId: String? = GraphqlUrls.queryCache[userName]
        if (userId != null) {
            return userId
        }

        val request = GraphqlUrls.getUserProfileRequest(userName, cookie, userAgent)
        val latch = CountDownLatch(1)
        HttpClient.client().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLogger.logBus.post(UserInfoFailureLog(e))
                latch.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                val resultStr = try { response.body?.string() } catch (e: IOException) { onFailure(call, e); return }
                AppLogger.logBus.post(UserInfoResponseLog(response))
                if (response.isSuccessful && resultStr != null) {
                    try {
                        userId = parseUserId(resultStr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    AppLogger.logBus.post { "InsUserId:: requestUserInfo: userId: $userId" }
                    // Cache the result
                    userId?.let {
                        // Empty ids are not cached, so a lookup that found no id is retried next
                        // time.
                        if (it.isNotEmpty()) {
                            GraphqlUrls.queryCache[userName] = it
                        }
                    }
                }
                latch.countDown()
            }
        })

        try {
            latch.await(10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            AppLogger.logBus.post(AwaitInterruptLog)
        }

        return userId
    }

    fun parseUserId(json: String): String {
        AppLogger.logBus.post(FirstPageLog(json))
        val data = JSONObject(json).optJSONObject("data")
        val user = data?.optJSONObject("user")
        // Gives "" when data, user or id is missing; malformed JSON throws and is caught by the
        // caller.
        return user?.optString("id") ?: ""
    }

    private object AwaitInterruptLog : (() -> Any) {
        override fun invoke(): Any = "InsUserId:: requestUserInfo: await interruption !"
    }
}
