package app.purchase3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import java.util.ArrayList

/**
 * Holds the SkuDetails used to match entitlement product identifiers.
 */
class SkuDetailsStore {

    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>(ArrayList())

    /**
     * The same LiveData as skuDetailsLiveData.
     */
    val skuList get() = skuDetailsLiveData

    /**
     * The details held now; null only when null was posted.
     */
    fun getSkuDetails(): List<SkuDetails>? = skuDetailsLiveData.value

    fun getSkuDetailsList(): List<SkuDetails>? = getSkuDetails()

    fun skuDetails(): List<SkuDetails>? = getSkuDetails()

    /**
     * Only the subscription details.
     */
    fun getSubsSkuDetailsList(): List<SkuDetails>? = getSkuDetails()?.filter { it.type == "subs" }

    /**
     * Registered with observeForever, so it must be removed with removeListener.
     */
    fun addListener(listener: Observer<in List<SkuDetails>>) = skuDetailsLiveData.observeForever(listener)

    fun removeListener(listener: Observer<in List<SkuDetails>>) = skuDetailsLiveData.removeObserver(listener)
}
