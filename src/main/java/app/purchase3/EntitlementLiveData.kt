/*
 * Entitlement LiveData that, on each postValue, first saves to the PurchaseAgent whether the list
 * has any entries, then posts it.
 */
package app.purchase3

import android.util.Log
import androidx.lifecycle.MutableLiveData
import billing.BillingManager
import purchase.PurchaseAgent
import com.synerix.android.purchase.data.EntitlementsBean

internal class EntitlementLiveData(val snapshot: PurchaseAgent) :
    MutableLiveData<List<EntitlementsBean>>() {

    override fun postValue(value: List<EntitlementsBean>?) {
        if (BillingManager.debug) {
            Log.d("PurchaseAgent::", "[EntitlementLiveData]postValue -> $value")
        }
        // Null and empty lists both save false.
        snapshot.saveEntitlement(!value.isNullOrEmpty())
        super.postValue(value)
    }
}
