/*
 * Builds a log line that reads the LongRef when invoked, so later updates show.
 */
package app.vip

import kotlin.jvm.internal.Ref

class YearOldPriceLogger(private val oldYearPrice: Ref.LongRef) : () -> Any {
    override fun invoke(): Any {

        return "getYearSkuDetail: oldYearSku.priceAmountMicro: ${oldYearPrice.element}"
    }
}
