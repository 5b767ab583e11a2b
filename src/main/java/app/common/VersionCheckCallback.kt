/*
 * A version check callback that logs the online flag at error level on success, answers
 * onAlreadyOnline with the isOnline value it is given, and ignores errors.
 */
package app.common

import logging.AppLogger
import ui.dialog.VersionCallback

class VersionCheckCallback : VersionCallback {

    override fun onSuccess(localVersion: String, majorVersion: String, isOnline: Boolean) {
        AppLogger.e { "isVersionOnline: $isOnline" }
    }

    override fun onAlreadyOnline(
            localVersion: String, majorVersion: String, isOnline: Boolean
    ): Boolean {
        return isOnline
    }

    override fun onError(e: Exception) { }

}
