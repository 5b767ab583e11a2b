/*
 * Builds the day-check log line, reading the shared flag's value at each call.
 */
package app.dialog2

internal object CheckDayAutoShowLog : () -> String {
    override fun invoke(): String =
        "checkDayToShowDialog: hasAutoShow: ${AutoShowState.autoShown}"
}
