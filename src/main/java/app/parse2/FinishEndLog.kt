/*
 * Log text written when the finishing animation's end callback runs.
 */
package app.parse2

object FinishEndLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: finish: onEnd"
    }
}
