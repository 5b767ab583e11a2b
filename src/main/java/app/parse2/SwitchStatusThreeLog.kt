/*
 * Log text written when the update listener moves status from 2 to 3.
 */
package app.parse2

object SwitchStatusThreeLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: checkToStatusThree: switch STATUS_THREE"
    }

}
