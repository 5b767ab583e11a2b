package app.network

import mo.c0_2
import mo.d0_2
import mo.x_2
import mo.z_2
import app.util.concurrent.b_2
import java.util.concurrent.TimeUnit

object HttpClient {

    var timeoutSeconds = 30L

    /**
     * timeoutSeconds is read only once, on first access. Setting it later leaves the built client
     * unchanged.
     */
    val clientLazy: Lazy<x_2> = lazy {
        val builder = x_2.a_2()
        val timeout = timeoutSeconds
        val unit = TimeUnit.SECONDS
        // The same timeout value and unit go to all three settings below.
        builder.a(timeout, unit)
        builder.b(timeout, unit)
        builder.A = b_2.b(timeout, unit)
        x_2(builder)
    }

    val client : x_2 by clientLazy

    fun fetch(
        url: String,
        cookie: String?,
        userAgent: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
    ): d0_2 {
        val request = buildRequest(url, cookie, null, null, userAgent)
        return client.a(request).execute()
    }

    fun buildRequest(
        url: String,
        cookie: String?,
        headers: HashMap<String, String>? = null,
        body: c0_2? = null,
        userAgent: String? = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
    ): z_2 {
        return z_2.a_2().apply {
            i(url)
            if (!cookie.isNullOrEmpty()) {
                e("Cookie", cookie)
            }
            // A non-empty userAgent only turns the header on. The fixed string below is what is
            // sent, whatever value was passed.
            if (!userAgent.isNullOrEmpty()) {
                e(
                    "User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"
                )
            }
            // Caller headers are added after Cookie and User-Agent.
            if (!headers.isNullOrEmpty()) {
                headers.forEach {
                    e(it.key, it.value)
                }
            }
            // With no body, nothing is set here.
            if (body != null) {
                g(body)
            }
        }.b()
    }
}
