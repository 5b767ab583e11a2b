package network

import android.content.Context

/**
 * Lazily creates one NetworkMonitor for the process; applicationContext must be assigned before
 * the first getInstance.
 */
object NetworkMonitorHolder {
    lateinit var applicationContext: Context

    private val instance: Lazy<NetworkMonitor> = lazy { NetworkMonitor(applicationContext) }

    fun getInstance(): NetworkMonitor = instance.value
}
