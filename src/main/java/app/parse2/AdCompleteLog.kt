/*
 * Supplies the log text written when onParseComplete accepts a completion.
 */
package app.parse2

object AdCompleteLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: adComplete: "
    }

}
