/*
 * Handles the result of an alias request and also serves as an OkHttp factory for SSL socket
 * adapters. A 204 response stores the constructor's string as the user id through the shared user
 * id manager, then reloads entitlements on an IO coroutine; any other code is only logged. The
 * same string is the class-name prefix that decides which SSL sockets the factory accepts.
 */
package app.purchase

import android.util.Log
import billing.BillingManager
import com.synerix.android.purchase.data.AliasBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import purchase2.PurchaseLogger
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.net.ssl.SSLSocket

class AliasCallback(private val packagePrefix: String) : Callback<AliasBean>,
  DeferredSocketAdapter.Factory {

  /**
   * Without an argument, the prefix is the Play services Conscrypt package.
   */
  constructor() : this("com.google.android.gms.org.conscrypt")

  /**
   * The added dot makes this a package match: prefix a.b accepts a.b.X but not a.bc.X.
   */
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    sslSocket.javaClass.name.startsWith("$packagePrefix.")

  override fun onResponse(call: Call<AliasBean>, response: Response<AliasBean>) {
    // Only 204 counts as success; other 2xx codes fall through to the log line.
    if (response.code() == 204) {
      if (BillingManager.isDebug) {
        Log.d("PurchaseAgent::", "alias onResponse, success(204)")
      }
      BillingManager.userIdManager.saveUserId(packagePrefix)
      BillingManager.getEntitlementRepository().run {
        // The reload runs on the IO dispatcher in GlobalScope, off the callback thread and tied to
        // no caller's lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
          loadEntitlementFromRepository()
        }
      }
      return
    }
    PurchaseLogger.log("alias onResponse code = ${response.code()}")
  }

  override fun onFailure(call: Call<AliasBean>, e: Throwable) {
    if (BillingManager.isDebug) {
      Log.e("PurchaseAgent::", "alias onFailure, userAccountId=$packagePrefix", e)
    }
  }


  override fun create(sslSocket: SSLSocket): SocketAdapter {
    var cls: Class<*> = sslSocket.javaClass
    val superclass: Class<*> = cls
    // Walk up the hierarchy until the OpenSSL socket implementation is found.
    while (cls.simpleName != "OpenSSLSocketImpl") {
      cls = cls.superclass
        ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $superclass")
    }
    // The cast lets the adapter treat the found class as a supertype of SSLSocket.
    return AndroidSocketAdapter(cls as Class<in SSLSocket>)
  }
}
