package app.purchase

import android.util.Log
import app.purchase.core.BillingManager
import ip.b_2
import ip.d_2
import ip.z_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import purchase2.PurchaseLogger
import wo.i_2
import wo.j_2
import javax.net.ssl.SSLSocket

class AliasCallback(private val packagePrefix: String) : d_2,
  i_2.a_2 {

  constructor() : this("com.google.android.gms.org.conscrypt")

  /**
   * Matches on the prefix plus a trailing dot, so a class in a package that merely begins with the
   * same characters does not match.
   */
  override fun a(sslSocket: SSLSocket): Boolean =
    sslSocket.javaClass.name.startsWith("$packagePrefix.")

  override fun b(call: b_2, response: z_2) {
    // Only status 204 counts as success. Any other code is just logged, with no save and no
    // reload.
    if (response.a.f == 204) {
      if (BillingManager.isDebug) {
        Log.d("PurchaseAgent::", "alias onResponse, success(204)")
      }
      BillingManager.userIdManager.saveUserId(packagePrefix)
      BillingManager.getEntitlementRepository().run {
        // The entitlement reload runs on the IO dispatcher, apart from this callback.
        GlobalScope.launch(Dispatchers.IO) {
          loadEntitlementFromRepository()
        }
      }
      return
    }
    PurchaseLogger.log("alias onResponse code = ${response.a.f}")
  }

  override fun d(call: b_2, e: Throwable) {
    if (BillingManager.isDebug) {
      Log.e("PurchaseAgent::", "alias onFailure, userAccountId=$packagePrefix", e)
    }
  }


  override fun c(sslSocket: SSLSocket): j_2 {
    var cls: Class<*> = sslSocket.javaClass
    val superclass: Class<*> = cls
    // Walk up the hierarchy until the OpenSSL socket implementation is found.
    while (cls.simpleName != "OpenSSLSocketImpl") {
      // If the search reaches the top of the hierarchy without a match, this throws AssertionError
      // instead of returning.
      cls = cls.superclass
        ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $superclass")
    }
    return wo.e_2(cls)
  }
}
