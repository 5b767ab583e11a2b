package app.purchase3

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import java.util.ArrayList

/**
 * Holds the SkuDetails used to match entitlement product identifiers.
 */
internal class SkuDetailsStore {

    val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>(ArrayList())
}
