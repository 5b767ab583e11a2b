/*
 * Log text written when the update listener detects that elapsed time reached timeoutMs.
 */
package app.parse2

object TimeOutLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: timeOut: "
    }

}
