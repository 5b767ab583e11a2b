/*
 * Keeps the user account id in shared preferences under a single key. getUserId returns the stored
 * value, or, when it is null or empty, asks the id generator for a default, stores it and returns
 * it, so later calls see the same id. Other code replaces the id through saveUserId.
 */
package app.purchase

import android.content.SharedPreferences
import android.util.Log
import purchase3.PurchaseApi
import billing.BillingManager
import com.vungle.warren.utility.e_2
import purchase2.IdGenerator

class UserIdManager(private val prefs: SharedPreferences,
  idGenerator: e_2,
  val api: PurchaseApi) {

  private val idGenerator: IdGenerator = idGenerator

  fun getUserId(): String {
    val storedId = prefs.getString("user_account_id", null)
    if (storedId.isNullOrEmpty()) {
      val defaultId = idGenerator.getDefaultUserId()
      if (BillingManager.isDebug) {
        Log.d("PurchaseAgent::", "[user]getDefaultUserId -> $defaultId")
      }
      saveUserId(defaultId)
      if (BillingManager.isDebug) {
        Log.d("PurchaseAgent::", "[user]initUserId -> $defaultId")
      }
      return defaultId
    } else {
      if (BillingManager.isDebug) {
        Log.d("PurchaseAgent::", "[user]getUserId -> $storedId")
      }
      return storedId
    }
  }

  fun saveUserId(userId: String) {
    if (BillingManager.isDebug) {
      Log.d("PurchaseAgent::", "[user]saveUserAccountId -> $userId")
    }
    // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
    // following getUserId already sees the new id.
    prefs.edit().putString("user_account_id", userId).apply()
  }

}
