/*
 * Requests Instagram media data from a Google Cloud Functions proxy and turns the returned map
 * into the app's post model. requestProxy first checks the provider config. It then signs the body
 * with an MD5 token and the call URL with an HMAC-SHA256 key chain. Finally it blocks its thread
 * on a latch until the callable completes or the timeout passes. Results come back as an
 * ApiResponse: 2000 on success, 9901 to 9904 on each failure path. parseMediaResponse converts the
 * map from a successful call into InsPostData.
 */
package app.soldedex

import android.os.Bundle
import app.embed.EmbedConfig
import app.insta.model.InsPostBasicInfo
import app.insta.model.InsPostData
import app.insta.model.InsPostDataNode
import app.insta.model.InsUserProfile
import app.render.AppUtils
import app.util5.DateFormats
import com.google.firebase.functions.FirebaseFunctionsException
import device.DeviceInfo
import logging.AppLogger
import app.network.ApiResponse
import org.json.JSONObject
import support.DexLoader
import java.math.BigInteger
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Calls a cloud-function proxy to get Instagram media data.
 */
object InsProxyClient {
    /**
     * The functions instance is created on first use and then shared by every call; JvmField
     * exposes the Lazy object itself to Java.
     */
    @JvmField
    val functionsLazy = lazy { DexLoader.getFunctions() }

    /**
     * Tasks deliver addOnCompleteListener callbacks on the main thread. Calling this method from
     * the main thread would therefore keep the latch closed until the timeout and return 9901.
     */
    fun requestProxy(errCode: Int, timeoutSeconds: Long, url: String, path: String): ApiResponse<Any> {
        AppLogger.e { "SoldeDex:: parseInner: ins server parse start : url = $url" }

        val countDownLatch = CountDownLatch(1)
        // The listener thread writes this value and the caller reads it after await. The
        // countDown/await pair makes that write visible to the caller.
        var result: Any? = null
        // One timestamp feeds the MD5 token, the body's ts and both date strings, so they all
        // agree.
        val timestamp = System.currentTimeMillis()

        val secret = EmbedConfig.provider.suffix
        val region = EmbedConfig.provider.region
        val hostPrefix = EmbedConfig.provider.proxyHost
        val accessKey = EmbedConfig.provider.accountId
        val secretKey = EmbedConfig.provider.sessionId

        // Config validation
        if (secret.isEmpty() || hostPrefix.isNullOrEmpty() || accessKey.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
            // Only the first missing value is reported, in this order of checks; region is not
            // checked at all.
            val errorType = when {
                secret.isEmpty() -> "secretEmpty"
                hostPrefix.isNullOrEmpty() -> "projectIdEmpty"
                accessKey.isNullOrEmpty() -> "accessKeyEmpty"
                else -> "secretKeyEmpty"
            }
            // The !! throws if no application is set, before the 9904 response can be returned.
            EmbedConfig.EventReporter.sendEvent(EmbedConfig.application!!, "server_proxy_error_config", Bundle().apply {
                putString("from", errorType)
            })
            return ApiResponse(url, "request info is null", 9904, null)
        }

        val rawData = "$url$timestamp$secret"
        // The token is the MD5 of url, timestamp and secret, as hex. BigInteger drops leading zero
        // digits, so padStart restores them: a digest starting with byte 0x0a yields 31 digits,
        // padded back to 32.
        val md5Token = BigInteger(1, MessageDigest.getInstance("MD5").digest(rawData.toByteArray())).toString(16).padStart(32, '0')

        // This map is sent as the callable's payload and is also encoded into the signed body
        // hash.
        val bodyParams = hashMapOf(
            "link" to url,
            "ts" to timestamp,
            "token" to md5Token,
            "errCode" to errCode,
            "country" to DeviceInfo.getCountry(EmbedConfig.application),
            "versionCode" to DeviceInfo.getVersionCode(EmbedConfig.application)
        )

        val requestDate = Date(timestamp)
        val formattedDate = DateFormats.formatDate("yyyyMMdd'T'HHmmss'Z'", requestDate)

        // %1s only sets a minimum width of 1, so it simply inserts the value: region us-central1
        // and prefix p give us-central1-p.cloudfunctions.net.
        val host = "%1s-%2s.cloudfunctions.net".format(region, hostPrefix)
        val fullUrl = "https://%1s-%2s.cloudfunctions.net/%3s".format(region, hostPrefix, path)

        val fullPath = "/$path"
        if (!fullPath.startsWith("/", false)) throw RuntimeException("invalid path")
        if (host.startsWith("http", false) || host.startsWith("https", false)) throw RuntimeException("invalid host")

        val formattedDateTime = DateFormats.formatDate("yyyyMMdd'T'HHmmss'Z'", requestDate)
        val datePart = DateFormats.formatDate("yyyyMMdd", requestDate)
        // The scope is date, service and request type, the same three parts that derive the
        // signing key below.
        val credentialScope = "$datePart/parserapi/zentro_request"
        val signedParams = linkedMapOf(
            "data" to DateFormats.signatureHelper.encode(bodyParams)
        )
        val jsonBody = JSONObject(signedParams).toString()
        val signedHeaders = "content-type;host;x-zentro-date"
        // Each line of the canonical headers ends with a newline, and the lowercase names follow
        // the same order as in signedHeaders.
        val canonicalHeaders = "content-type:application/json\nhost:$host\nx-zentro-date:$formattedDateTime\n"

        val hashedBody = AppUtils.sha256Hex(jsonBody)
        // The canonical request lists the method, the path and an empty query line. After the
        // headers, their trailing newline plus the separator leave a blank line, followed by the
        // signed-header list and the body hash.
        val canonicalRequest = "POST\n$fullPath\n\n$canonicalHeaders\n$signedHeaders\n$hashedBody"
        val hashedRequest = AppUtils.sha256Hex(canonicalRequest)
        val stringToSign = "ZENTRO-HMAC-SHA256\n$formattedDateTime\n$credentialScope\n$hashedRequest"
        // The key chain runs as follows. The date is HMACed with the prefixed secret key. Each
        // later step HMACs the service name, then the request type, then the string to sign, each
        // time keyed by the previous step's raw bytes.
        val kDate = AppUtils.hmac(datePart, "HmacSHA256", "ZENTRO$secretKey".toByteArray())
        val kService = AppUtils.hmacSha256("parserapi", kDate)
        val kSigning = AppUtils.hmacSha256("zentro_request", kService)
        val hmacHex = AppUtils.hmacSha256(stringToSign, kSigning)
        // %02x treats a negative Byte as unsigned, so -1 becomes ff and every byte gives exactly
        // two digits.
        val signature = hmacHex.joinToString("") { byte -> "%02x".format(byte) }
        val authHeader = "ZENTRO-HMAC-SHA256 Credential=$accessKey/$credentialScope, SignedHeaders=$signedHeaders, Signature=$signature"
        // Only the authorization string is URL-encoded; it travels as a query parameter next to
        // the date.
        val encodeAuth = URLEncoder.encode(authHeader, "utf-8").let { encoded ->
            "$fullUrl?x-zentro-date=$formattedDate&x-zentro-token=$encoded"
        }

        // If the call failed, reading task.result in the continuation throws, so the continuation
        // fails too and the listener takes the error branch. A payload that is not a map becomes
        // null.
        functionsLazy.value.getHttpsCallableFromUrl(URL(encodeAuth))
            .call(bodyParams)
            .continueWith { task ->
                task.result?.data as? Map<*, *>
            }.addOnCompleteListener {
                if (it.isSuccessful) {
                    AppLogger.e(TaskResultLog(it))
                    // A successful call that yields a null map still leaves result null, which is
                    // later reported as 9902.
                    result = it.result
                } else {
                    // Handle cloud function errors
                    val detailedException = it.exception
                    // A FirebaseFunctionsException carries the server's code and details; any
                    // other failure is logged by its message alone.
                    if (detailedException is FirebaseFunctionsException) {
                        val code = detailedException.code
                        val details = detailedException.details
                        val message = detailedException.message ?: ""
                        AppLogger.e(ParseFailedLog(code, details, message))
                    } else {
                        AppLogger.e(ExceptionLog(detailedException))
                    }
                    result = null
                }
                // Counting down on both branches keeps await from waiting out the full timeout
                // once the call has completed.
                countDownLatch.countDown()
            }

        return try {
            // await returns false on timeout. A listener that fires later still writes result, but
            // by then this call has already returned 9901.
            if (countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                val data = result
                if (data == null) {
                    EmbedConfig.EventReporter.sendEvent(EmbedConfig.application, "server_proxy_data_empty", null)
                    ApiResponse(url, "no data", 9902, result)
                } else {
                    ApiResponse(url, "success", 2000, data)
                }
            } else {
                EmbedConfig.EventReporter.sendEvent(EmbedConfig.application, "server_proxy_time_out", null)
                AppLogger.e { "SoldeDex:: parseInner: ins server parse time out !!" }
                ApiResponse(url, "call function timeout", 9901, null)
            }
        } catch (e: Exception) {
            EmbedConfig.EventReporter.sendEvent(EmbedConfig.application, "server_proxy_error_wait", Bundle().apply { putString("real_cause", e.message.toString()) })
            AppLogger.e { "SoldeDex:: parseInner: ins server parse  await interruption !" }
            ApiResponse(url, "await interruption", 9903, null)
        }
    }

    @JvmStatic
    fun parseMediaResponse(response: Map<*, *>?): InsPostData? {
        // A null or empty map gives null, and so does a missing or non-list mediaList; the other
        // fields fall back to null or 0.
        if (response.isNullOrEmpty()) return null

        val mediaList = response["mediaList"] as? List<*> ?: return null
        val profileImg = response["profileUrl"] as? String
        val userName = response["userName"] as? String
        val caption = response["caption"] as? String
        // Any number that is not an Int, such as a Long, falls back to 0.
        val likeCount = response["starCount"] as? Int ?: 0

        val nodes = arrayListOf<InsPostDataNode>()
        mediaList.forEach { element ->
            val item = element as? Map<*, *> ?: return@forEach
            // A missing mediaType counts as an image; only the exact string video marks a node as
            // a video.
            val type = item["mediaType"] ?: "image"
            // A missing contentUrl becomes an empty string, but a non-string value becomes null.
            val url = (item["contentUrl"] ?: "") as? String
            val coverUrl = item["thumbnailUrl"] as? String

            nodes.add(
                InsPostDataNode().apply {
                    isVideo = type == "video"
                    // A video keeps its thumbnail as displayUrl; an image uses its content URL and
                    // ignores the thumbnail.
                    if (isVideo) {
                        videoUrl = url
                        displayUrl = coverUrl
                    } else {
                        displayUrl = url
                    }
                }
            )
        }

        val basicInfo = InsPostBasicInfo().apply {
            val firstMedia = nodes.getOrNull(0)
            // The cover comes from the first node. For a video it is the thumbnail, or the video
            // URL if there is no thumbnail; for an image it is the image URL. With no nodes, the
            // cover is null.
            displayUrl = if (firstMedia == null) {
                null
            } else if (firstMedia.isVideo) {
                firstMedia.displayUrl ?: firstMedia.videoUrl
            } else {
                firstMedia.displayUrl
            }
            this.caption = caption
            this.starCount = likeCount.toLong()
        }

        val userProfile = InsUserProfile().apply {
            profilePicUrl = profileImg
            this.userName = userName
        }

        return InsPostData().apply {
            this.userProfile = userProfile
            this.basicInfo = basicInfo
            this.nodes = nodes
        }
    }
}
