/*
 * Log text written when finish starts the closing accelerated animation.
 */
package app.parse2

object FinishLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: finish: "
    }
}
