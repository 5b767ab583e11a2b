/*
 * Log text for a switch to status 2.
 */
package app.parse2

object SwitchStatusTwoLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: toStatusTwo: switch STATUS_TWO"
    }

}
