/*
 * Checks the app's version against a version server on the calling thread and answers through
 * VersionCallback. The version name is split into a version and a channel. A cached online version
 * that is not older than the local one ends the check through onAlreadyOnline. Otherwise the code
 * posts the package and channel to the server. On a reply with code 200, it either caches the
 * server version or reports the local version through VersionController, and then calls onSuccess.
 * Every failure goes to onError.
 */
package ui.dialog

import android.content.Context
import android.util.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import versioning.AnalyticsTracker

class FetchOnlineVersionTask(
    private val versionName: String,
    private val context: Context,
    private val callback: VersionCallback,
    private val packageName: String
) {
    fun fetch() {
        if (VersionController.isDebugEnabled) {
            Log.d(
                "VersionController::",
                "VersionController.fetchOnlineVersion in thread " + Thread.currentThread().name
            )
        }
        // Splits at the first dash: "2.1.0-gp" gives ver "2.1.0" and channel "gp"; "2.1.0" with no
        // dash gives channel "".
        val ver = run {
            val s = versionName
            val i = s.indexOf("-")
            if (i < 0) versionName else versionName.substring(0, i)

        }
        val channel = run {
            val s = versionName
            val i = s.indexOf("-")

            if (i < 0) "" else versionName.substring(i + 1)
        }
        // A missing or null stored value becomes "", which skips the cached check below.
        var olVersion = ""
        context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
            .getString("key_online_version", "").apply {
                olVersion = this ?: ""
            }
        if (olVersion.isNotEmpty() && olVersion.isNotEmpty()) {
            // greater is true for any result of zero or more, so an equal cached version also ends
            // the fetch.
            val vCompare: Int = AnalyticsTracker.compareVersions(olVersion, ver)
            val greater = vCompare >= 0
            // The Boolean returned by onAlreadyOnline is ignored.
            callback.onAlreadyOnline(olVersion, ver, greater)

            if (VersionController.isDebugEnabled) {
                Log.d("VersionController::", "Already online, $olVersion > $ver")
            }
            if (greater) {
                return
            }
        }

        // When the call throws, onError runs and the fetch returns, so res is never null below.
        val res = try {
            val request: Request.Builder = Request.Builder().url("https://versions.example/appsOnlineVersions")
            val po = JSONObject()
            po.put("app_package_name", packageName)
            po.put("app_dist_channel", channel)
            val requestBody = po.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val client = VersionController.getOkHttpClient()
            val response = client.newCall(request.post(requestBody).build()).execute()
            response
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        // Read before the body is consumed; used only in the error messages.
        val message = res.message
        val code = res.code

        try {
            if (res.isSuccessful) {
                val bodyStr = res.body?.string().orEmpty()
                val result = JSONObject(bodyStr)
                // A missing code becomes -1, which is handled as an error reply.
                val dataCode = result.optInt("code", -1)

                if (dataCode == 200) {
                    var remoteVersion = result.optJSONObject("data")?.optString("version")
                    if (!remoteVersion.isNullOrEmpty()) {
                        val vCompare: Int = AnalyticsTracker.compareVersions(remoteVersion, ver)
                        val greater = vCompare >= 0
                        // Only a server version that is not older is cached, so the next fetch can
                        // stop at the cached check.
                        if (greater) {
                            context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
                                .edit().putString("key_online_version", remoteVersion).apply()
                        } else {
                            var currentVersion =
                                context.getSharedPreferences("sp_app_version_control", Context.MODE_PRIVATE)
                                    .getString("key_report_success_version", "") ?: ""
                            // True when the last successfully reported version is older than ver.
                            // Example: a stored "1.0" against ver "1.2" sends a report, but a
                            // stored "1.2" does not.
                            val reportNotSuccess =
                                remoteVersion!!.isNotEmpty() && currentVersion.isNotEmpty() && AnalyticsTracker.compareVersions(
                                    currentVersion,
                                    ver
                                ) < 0
                            if (remoteVersion!!.isEmpty() || currentVersion.isEmpty() || reportNotSuccess) {

                                var appId: String = ""
                                VersionController.getIdProvider()?.getId()?.let { appId = it }
                                // reportAppChannelVersion logs its own network failures, so
                                // onSuccess below still runs when the report fails.
                                VersionController.reportAppChannelVersion(context, channel, packageName, ver, appId)
                            }
                        }
                        // Called whether or not the server version is older.
                        callback.onSuccess(remoteVersion!!, ver, greater)

                    } else {
                        callback.onError(Exception("Online version is empty"))
                    }
                } else {
                    callback.onError(Exception("Error $code: $message"))
                }
            } else {
                callback.onError(Exception("Http $code: $message"))
            }
        } catch (e: Exception) {
            callback.onError(e)
        } finally {
            // Closes the response on every path after the call, including when a callback throws
            // and onError then runs.
            res.close()
        }
    }
}
