/*
 * OkHttp callback that parses a profile response and hands it to a waiting thread through the
 * shared ObjectRef. It releases the latch exactly once on each path.
 */
package app.insta

import app.insta.model.InsUserProfile
import kotlin.jvm.internal.Ref
import logging.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch

class UserInfoCallback(
    val latch: CountDownLatch,
    val profileHolder: Ref.ObjectRef<InsUserProfile>
) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppLogger.logBus.post { "InsUserInfoParserTT:: requestUserInfo onFailure: e: $e" }
        latch.countDown()
    }

    /**
     * A body read error goes to onFailure and returns early, so countDown is not reached twice. A
     * non-2xx reply or a parse exception leaves profileHolder.element unchanged.
     */
    override fun onResponse(call: Call, httpResponse: Response) {
        val responseBody: String? = try { httpResponse.body?.string() } catch (e: IOException) { onFailure(call, e); return }

        AppLogger.logBus.post { "InsUserInfoParserTT:: requestUserInfo: isSuccessful: ${httpResponse.isSuccessful}, reason: ${httpResponse.code}, message: ${httpResponse.message}" }

        if (httpResponse.isSuccessful && responseBody != null) {
            try {
                val userInfo = InsUserProfileParser.parseUserProfile(responseBody)
                profileHolder.element = userInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppLogger.logBus.post { "InsUserInfoParserTT:: requestUserInfo: userProfile: ${profileHolder.element}" }
        }
        latch.countDown()
    }

}
