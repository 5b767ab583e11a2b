package app.util4

import android.webkit.ValueCallback
import logging.AppLogger

/**
 * Result of removing the WebView's session cookies: true when any were removed.
 */
class SessionCookieRemover : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        AppLogger.d { "removeSessionCookies: removed: $value" }
    }
}
