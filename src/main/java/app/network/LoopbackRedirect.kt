package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the requests for [hosts] (and their subdomains) to the URL held by the system property
 * [property], a server on this machine, keeping their path and query; with the property unset the
 * requests go out as they are.
 */
class LoopbackRedirect(private val property: String, private vararg val hosts: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = System.getProperty(property)?.toHttpUrlOrNull()
        val host = request.url.host
        if (base == null || hosts.none { host == it || host.endsWith(".$it") }) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(request.url.newBuilder()
            .scheme(base.scheme).host(base.host).port(base.port).build()).build())
    }
}
