package app.purchase3

import androidx.lifecycle.v_2
import com.android.billingclient.api.SkuDetails
import java.util.ArrayList

/**
 * Holds the SkuDetails used to match entitlement product identifiers.
 */
internal class SkuDetailsStore {

    val skuDetailsLiveData = v_2<List<SkuDetails>>(ArrayList())
}
