/*
 * Sends a reels link to a Firebase callable function and blocks the calling thread until the reply
 * arrives or 15 seconds pass, then turns the outcome into an ApiResponse. parseInner hashes the
 * link, a millisecond timestamp and the provider label into an MD5 token. It sends that token with
 * the error code, country and version code. A completion listener stores the returned data and
 * opens a latch that the caller waits on. Result codes are 2000 with data, 9902 when the call
 * ended without data, 9901 on timeout and 9903 when the wait throws.
 */
package app.soldedex

import app.network.ApiResponse
import app.embed.EmbedConfig
import com.google.firebase.functions.FirebaseFunctionsException
import device.DeviceInfo
import support.DexLoader
import logging.AppLogger
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object InsServerParser {

    private val functions by lazy { DexLoader.getFunctions() }

    @JvmStatic
    fun parseInner(
        url: String,
        responseCode: Int,
        videoUrl: String,
        shouldAutoDownload: Boolean
    ): ApiResponse<Any> {

        AppLogger.e(ParseStartLogger(url))

        val latch = CountDownLatch(1)
        var data: Any? = null

        // The same timestamp goes into the token and into the "ts" field, so the request carries
        // the exact value that was hashed.
        val ts = System.currentTimeMillis()
        val value = "$url$ts${EmbedConfig.provider.label}"
        val md = MessageDigest.getInstance("MD5")
        // The hex form of the MD5 digest drops leading zero digits, so it can be shorter than 32
        // characters before padStart is applied.
        val localToken = md.digest(value.toByteArray())
            .let { BigInteger(1, it).toString(16) }
            .let { it.padStart(32, '0') }

        // videoUrl is the name of the callable function
        functions.getHttpsCallable(videoUrl).call(
            hashMapOf(
                "reelsLink" to url,
                "ts" to ts,
                "token" to localToken,
                "errCode" to responseCode,
                "country" to DeviceInfo.getCountry(EmbedConfig.application),
                "versionCode" to DeviceInfo.getVersionCode(EmbedConfig.application),
            )
        ).continueWith { task ->
            task.result?.data
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                data = task.result
            } else {
                // On failure data stays null, so the caller gets 9902 "no data"; the Firebase
                // code, message and details reach only the log.
                val e = task.exception
                if (e is FirebaseFunctionsException) {
                    AppLogger.e(ParseFailureLogger(e.code, e.details, e.message))
                } else {
                    AppLogger.e(ParseExceptionLogger(e))
                }
            }

            // Counted down on both branches, so await returns true whenever the call completes,
            // whatever its outcome.
            latch.countDown()
        }

        return try {
            if (latch.await(15, TimeUnit.SECONDS)) {
                data?.let {
                    ApiResponse(url, "success", 2000, it)
                } ?: ApiResponse(url, "no data", 9902, null)
            } else {
                ApiResponse<Any>(url, "call function timeout", 9901, null).apply {

                    AppLogger.e(ParseTimeoutLogger)

                }
            }
        } catch (e: Exception) {
            ApiResponse<Any>(url, "await interruption", 9903, null).apply {

                AppLogger.e(InterruptedLogMessage)

            }
        }
    }
}
