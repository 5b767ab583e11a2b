/*
 * Sends error reports as form posts to a Google Forms response URL through a Retrofit service
 * built lazily on first use. sendErrorReport fills the form with the caller's text plus locale,
 * country, app version, device model and SDK level, then enqueues the post with the caller's
 * callback. Every request through the client gets a fixed User-Agent from AuthHeaderInterceptor,
 * which adds the stored bearer token only for requests to the backend base URL.
 */
package app.report

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.common.CountryCodeHelper
import app.common.SpUtils
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import okhttp3.FormBody
import app.network.LoopbackRedirect
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

object ErrorReporter {
    private const val GOOGLE_FORM_URL =
        "https://docs.google.com/forms/u/0/d/e/FORM_ID_PLACEHOLDER/formResponse"
    private const val ENTRY_URL = "entry.2130492302"
    private const val ENTRY_ERROR_MSG = "entry.1583420088"
    private const val ENTRY_ADDITION_INFO = "entry.1397473875"
    private const val ENTRY_LANGUAGE = "entry.1586219508"
    private const val ENTRY_COUNTRY = "entry.1351091646"
    private const val ENTRY_APP_VERSION = "entry.200706549"
    private const val ENTRY_DEVICE = "entry.820710776"
    private const val ENTRY_SYSTEM_VERSION = "entry.1172127371"
    private const val BACKEND_BASE_URL = "https://api.backend.example/"

    val apiLazy = lazy {
        val client = OkHttpClient.Builder()
            .apply {
                // Added first, so it sees each request's URL before the redirect below can change
                // it.
                addInterceptor(AuthHeaderInterceptor())
                // The system property "forms.base.url" (a server on this machine) takes the
                // requests for the forms host in its place, keeping their path.
                addInterceptor(LoopbackRedirect("forms.base.url", "docs.google.com"))
                callTimeout(30, TimeUnit.SECONDS)
            }
            .build()
        Retrofit.Builder()
            .baseUrl(BACKEND_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(BackendApi::class.java)
    }

    val api by apiLazy

    fun sendErrorReport(
        context: Context,
        url: String,
        errorDetail: String,
        addition: String,
        callback: Callback<Void>
    ) {
        val formBody = FormBody.Builder()
            .add(ENTRY_URL, url)
            .add(ENTRY_ERROR_MSG, errorDetail)
            .add(ENTRY_ADDITION_INFO, addition)
            .add(ENTRY_LANGUAGE, Locale.getDefault().language)
            .add(ENTRY_COUNTRY, CountryCodeHelper.getCountryCode(context))
            .add(ENTRY_APP_VERSION, "4.1.7.2")
            .add(ENTRY_DEVICE, Build.MODEL)
            .add(ENTRY_SYSTEM_VERSION, Build.VERSION.SDK_INT.toString())
            .build()
        // Runs asynchronously. The form URL is absolute, so the backend base URL and its token are
        // not used for it.
        api.postForm(GOOGLE_FORM_URL, formBody).enqueue(callback)
    }

    class AuthHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val builder =
                original.newBuilder().header("User-Agent", "X-Android/Insta/4.1.7.2")
            // App.instance must be set before any request, or the !! throws. An empty token adds
            // no Authorization header.
            val token = SpUtils.getString(App.instance!!, "token", "")
            if (!TextUtils.isEmpty(token) && original.url.toString().startsWith(BACKEND_BASE_URL)) {
                builder.header("Authorization", "Bearer $token")
            }

            return chain.proceed(builder.build())
        }
    }
}
