/*
 * Watches connectivity through a ConnectivityManager callback that is registered on construction.
 * When a network becomes available while the active one is Wi-Fi, it resumes every paused download
 * whose end cause is not COMPLETED. connectedState starts as true and is exposed as LiveData.
 * updateConnectionState runs at construction and on each loss or unavailable event. One instance
 * per process is reached through NetworkMonitorHolder.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import com.liulishuo.okdownload.core.cause.EndCause
import download2.DownloadManager
import download2.DownloadStore2
import logging.AppLogger

class NetworkMonitor(val context: Context) {
    val connectedState = MutableLiveData(true)
    /**
     * Set while the resume loop runs; an onAvailable call that arrives in that time returns early,
     * so tasks are not resumed twice.
     */
    private var resuming = false
    private var connectivityManager: ConnectivityManager? = null

    init {
        val networkCallback: NetworkCallback = object : NetworkCallback() {
            override fun onUnavailable() {
                super.onUnavailable()
                updateConnectionState()
                AppLogger.e { "Network:: onUnavailable: " }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                updateConnectionState()
                AppLogger.e { "Network:: onLost: " }
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                val isConnected = connectedState.value == true
                AppLogger.e { "Network:: onAvailable: " }
                if (resuming) return
                // 连上 WiFi 时恢复未完成且已暂停的下载任务
                if (connectivityManager?.activeNetworkInfo?.type == TYPE_WIFI) {
                    resuming = true
                    // If downloadsLiveData holds no value yet, nothing is resumed. Example: for
                    // tasks A (completed), B (paused, unfinished) and C (running, unfinished),
                    // only B is resumed.
                    DownloadStore2.downloadsLiveData.value?.let { taskList ->
                        taskList.filter { it.mediaInfo.endCause != EndCause.COMPLETED.ordinal }
                            .filter { it.isPaused }
                            .forEach {
                                it.isEnabled = false
                                DownloadManager.getInstance(context)
                                    .resumeDownload(it, it.mediaInfo?.downloadUrl)
                            }
                    }
                    resuming = false
                }
            }
        }

        // If the lookup or the registration throws, the error is printed and construction goes on
        // without callbacks; with a null manager, later queries read as disconnected.
        try {
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(), networkCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateConnectionState()
    }

    private fun updateConnectionState() {
        // A null manager or no active network counts as not connected; the result is then compared
        // with connectedState.
        val isConnected =
            connectivityManager?.activeNetworkInfo?.isConnected == true
        if (connectedState.value != isConnected) {
        }
    }
}
