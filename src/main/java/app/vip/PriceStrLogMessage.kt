/*
 * Formats three captured pricing inputs into one log line, and does so only when the logger
 * invokes it.
 */
package app.vip

class PriceStrLogMessage(
    private val priceAmountMicros: Long,
    private val decimal: Float,
    private val originPrice: String
): () -> String {
    override fun invoke(): String {
        return "getPriceStr: priceAmountMicros: $priceAmountMicros, decimal: $decimal, originPrice: $originPrice"
    }
}
