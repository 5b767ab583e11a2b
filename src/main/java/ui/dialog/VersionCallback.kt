/*
 * Receives fetch results: a cached online version, a server answer, or an error.
 */
package ui.dialog

interface VersionCallback {
    fun onAlreadyOnline(
        onlineVersion: String,
        localVersion: String,
        greater: Boolean
    ): Boolean

    fun onSuccess(onlineVersion: String, localVersion: String, greater: Boolean)
    fun onError(e: java.lang.Exception)
}
