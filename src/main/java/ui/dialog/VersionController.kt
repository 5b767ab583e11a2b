/*
 * A singleton that holds the shared HTTP client, the debug flag and the AppIdProvider used by
 * version checks. fetchOnlineVersion hands off to FetchOnlineVersionTask. That task gets its
 * client from getOkHttpClient and may call reportAppChannelVersion. A successful report saves the
 * version under key_report_success_version, which the task reads later to decide whether to report
 * again. The client is built only once, so isDebugEnabled must be set before the first
 * getOkHttpClient call for body logging to apply.
 */
package ui.dialog

import android.content.Context
import android.util.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import app.network.LoopbackRedirect
import org.json.JSONException
import org.json.JSONObject

object VersionController {
    /**
     * Built on the first getOkHttpClient call and reused after that.
     */
    private var okHttpClient: OkHttpClient? = null

    /**
     * Written both directly and through setAppIdProvider; read through getIdProvider.
     */
    var provider: AppIdProvider? = null

    private var debug = false

    @Throws(JSONException::class)
    fun reportAppChannelVersion(
        context: Context,
        channel: String,
        packageName: String,
        version: String,
        uuid: String
    ) {
        val request: Request.Builder = Request.Builder().url("https://versions.example/reportAppChannelVersion")
        val po = JSONObject()
        po.put("app_package_name", packageName)
        po.put("app_dist_channel", channel)
        po.put("app_version", version)
        po.put("app_uuid", uuid)

        val requestBody = po.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        try {
            val client: OkHttpClient = getOkHttpClient()
            // use closes the response even when parsing the body throws.
            client.newCall(request.post(requestBody).build()).execute().use { response: Response ->
            if (response.isSuccessful) {

                val bodyStr = response.body?.string().orEmpty()
                val `object` = JSONObject(bodyStr)
                val code = `object`.optInt("code", -1)
                // Only server code 200 saves the version; FetchOnlineVersionTask compares the
                // saved value with the local version before it reports again.
                if (code == 200) {
                    context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
                        .edit().putString("key_report_success_version", version).apply()
                }

            }
            }


        } catch (e: java.lang.Exception) {
            // Failures are logged, not rethrown, so the caller goes on as if the report had
            // finished.
            Log.e("VersionController::", "ReportAppChannelVersionTask", e)
        }
    }

    fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            if (isDebugEnabled) {
                Log.d("VersionController::", "new OkHttpClient")
            }

            if (isDebugEnabled) {
                val builder = OkHttpClient.Builder()
                val logging = HttpLoggingInterceptor()
                // BODY logs full request and response bodies, including the package name and uuid
                // sent here.
                logging.setLevel(HttpLoggingInterceptor.Level.BODY)
                builder.interceptors().add(logging)
                okHttpClient = builder.build()
            } else {
                okHttpClient = OkHttpClient()
            }
            // The system property "versions.base.url" (a server on this machine) takes the
            // requests for the versions host in its place, keeping their path.
            okHttpClient = okHttpClient!!.newBuilder()
                .addInterceptor(LoopbackRedirect("versions.base.url", "versions.example")).build()
        }

        if (isDebugEnabled) {
            Log.d("VersionController::", "getOkHttpClient:$okHttpClient")
        }

        return okHttpClient!!
    }


    /**
     * Called once at app start: builds the shared client, so the first report or fetch does not
     * pay for it.
     */
    fun start() {
        getOkHttpClient()
    }

    fun getIdProvider(): AppIdProvider? {
        return provider
    }

    fun setAppIdProvider(appIdProvider: AppIdProvider?) {
        provider = appIdProvider
    }

    /**
     * Checks the online version of packageName against versionName and answers through callback.
     * It blocks on the network, so callers run it off the main thread.
     */
    fun fetchOnlineVersion(versionName: String, context: Context, callback: VersionCallback, packageName: String) {
        FetchOnlineVersionTask(versionName, context, callback, packageName).fetch()
    }

    /**
     * Changing this after the client is built changes only the Log.d calls, not the client's
     * logging.
     */
    var isDebugEnabled: Boolean
        get() = debug
        set(debugEnabled) {
            debug = debugEnabled
        }

}
