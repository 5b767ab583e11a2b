package androidx.lifecycle

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * App statics that R8 merged into this package.
 */
object w0_2 {

    /**
     * Set from the "is_use_default_user_agent" remote config value (true when it is 1). While
     * true, page requests send no user agent of their own.
     */
    @JvmField
    var c: Boolean = false

    /** The modifier with a shadow of the given elevation and colours drawn behind it. */
    @JvmStatic
    fun k(modifier: Modifier, elevation: Dp, ambientColor: Color, spotColor: Color): Modifier =
        modifier.shadow(elevation, ambientColor = ambientColor, spotColor = spotColor)

    /**
     * Prepares a WebView for the sign-in page: scripts and DOM storage on, and cookies, including
     * third-party ones, kept in the shared CookieManager where the app reads them afterwards.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun e(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }
}
