/*
 * Builds a log line holding the string form of the given SkuDetails list.
 */
package app.vip

import com.android.billingclient.api.SkuDetails

class YearSkuLogger(private val skuList: List<SkuDetails>) : () -> Any {
    override fun invoke(): Any {

        return "getYearSkuDetail: skuList: ${skuList}"
    }
}
