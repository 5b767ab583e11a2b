/*
 * Builds a log message embedding the captured SKU list's string form.
 */
package app.vip2

import com.android.billingclient.api.SkuDetails

class SkuListLogger(private val skuList: List<SkuDetails?>) : () -> String {
    override fun invoke(): String {
        return "originSkuListFlow: collect, it: " + skuList
    }
}
