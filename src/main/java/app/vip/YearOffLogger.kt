/*
 * Returns a fixed yearly SKU log message with a constant value.
 */
package app.vip

class YearOffLogger() : () -> Any {
    override fun invoke(): Any {

        return "getYearSkuDetail: off: 65"
    }
}
