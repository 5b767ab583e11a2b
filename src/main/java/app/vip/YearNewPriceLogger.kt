/*
 * Builds a log line that reads the LongRef when invoked, so later updates show.
 */
package app.vip

import kotlin.jvm.internal.Ref

class YearNewPriceLogger(private val newYearPrice: Ref.LongRef) : () -> Any {
    override fun invoke(): Any {

        return "getYearSkuDetail: newYearSku.newPriceAmountMicros: ${newYearPrice.element}"
    }
}
