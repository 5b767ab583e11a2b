package session

import android.content.Context
import app.account.AccountManager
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
     * Records the application context, loads the accounts (AccountManager.init) and reports the
     * current state: logged in when the current account's session is.
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        AccountManager.init(context)
        callbacks.notifyChanged(AccountManager.isLoggedIn())
    }
}
