/*
 * Builds the log line holding the computed remaining window and the time of the switch to status
 * 3, created on each status-2 frame.
 */
package app.parse2

class ToStatusThreeLog(val twoThreeDuration: Long, val toThreeTime: Long) :
    Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: checkToStatusThree:" +
                " twoThreeDuration: $twoThreeDuration," +
                " toThreeTime: $toThreeTime"
    }
}
