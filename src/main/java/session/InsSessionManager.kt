package session

import android.content.Context
import android.webkit.CookieManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Instagram web session of the app's WebView. Listeners registered on callbacks hear whether
 * a session is logged in; init tells them the state found at app start.
 */
object InsSessionManager {

    /** Told whether the Instagram session is logged in. */
    fun interface SessionCallback {
        fun onSessionChanged(loggedIn: Boolean)
    }

    class Callbacks {
        private val listeners = CopyOnWriteArrayList<SessionCallback>()

        fun register(listener: SessionCallback) {
            listeners.addIfAbsent(listener)
        }

        fun unregister(listener: SessionCallback) {
            listeners.remove(listener)
        }

        fun notifyChanged(loggedIn: Boolean) {
            listeners.forEach { it.onSessionChanged(loggedIn) }
        }
    }

    @JvmField
    val callbacks = Callbacks()

    @JvmField
    var appContext: Context? = null

    /**
     * Records the application context and reports the current state: logged in when the cookies
     * of instagram.com hold a sessionid. A device without a WebView counts as logged out.
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        val cookies = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            null
        }
        callbacks.notifyChanged(cookies?.contains("sessionid=") == true)
    }
}
