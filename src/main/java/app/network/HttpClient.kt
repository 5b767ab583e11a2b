/*
 * Builds a single OkHttpClient on first use, with equal connect, read and write timeouts and a
 * redirect interceptor. The request builders attach an optional cookie, user agent, extra headers
 * and body. fetch runs such a request synchronously on the shared client.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

object HttpClient {

    var timeoutSeconds = 30L

    val clientLazy: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        // timeoutSeconds is read only when the client is first built. Changing it after the first
        // access to client has no effect.
        val timeout = timeoutSeconds
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(timeout, unit)
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
        // The system property "insta.base.url" (a server on this machine) takes the network's
        // requests, and its hashtag mirror's, in place of their hosts.
        builder.addInterceptor(LoopbackRedirect("insta.base.url", "instagram.com", "picuki.com"))
        builder.build()
    }

    val client : OkHttpClient by clientLazy

    @JvmStatic
    fun client(): OkHttpClient = client

    /**
     * A GET request (no body) for url, built the same way as buildRequest.
     */
    @JvmStatic
    fun request(
        url: String,
        cookie: String? = null,
        headers: HashMap<String, String>? = null,
        ua: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
    ): Request = buildRequest(url, cookie, headers, null, ua)

    fun fetch(
        url: String,
        cookie: String?,
        userAgent: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
    ): Response {
        val request = buildRequest(url, cookie, null, null, userAgent)
        // execute blocks the calling thread until a response arrives. The caller must close the
        // returned Response.
        return client.newCall(request).execute()
    }

    fun buildRequest(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        body: RequestBody? = null,
        userAgent: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
    ): Request {
        return Request.Builder().apply {
            url(url)
            // A null or empty cookie sends no Cookie header.
            if (!cookie.isNullOrEmpty()) {
                header("Cookie", cookie)
            }
            // A non-empty userAgent is sent as the User-Agent header.
            if (!userAgent.isNullOrEmpty()) {
                header(
                    "User-Agent",
                    userAgent
                )
            }
            // Extra headers are applied last through header(), which replaces any earlier value. A
            // "Cookie" or "User-Agent" entry here therefore overrides the arguments.
            if (!headers.isNullOrEmpty()) {
                headers.forEach {
                    header(it.key, it.value)
                }
            }
            // With a body the request becomes a POST. Without one the builder's default GET is
            // kept.
            if (body != null) {
                post(body)
            }
        }.build()
    }
}
