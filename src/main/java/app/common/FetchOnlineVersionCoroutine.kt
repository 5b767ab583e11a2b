/*
 * Installs a Firebase-backed id provider, then starts the online version check on a global
 * coroutine and returns without waiting.
 */
package app.common

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.dialog.VersionController

suspend fun fetchOnlineVersionCoroutine(context: Context, localVersion: String) {
    val applicationContext = context.applicationContext
    val callback = VersionCheckCallback()
    VersionController.setAppIdProvider(FirebaseDeviceIdProvider())
    // Only the application context is captured, so the check holds no activity.
    GlobalScope.launch {
        VersionController.fetchOnlineVersion(localVersion,
                applicationContext,
                callback,
                "selnevia.instagram.video.downloader.photo.ig")
    }
}
