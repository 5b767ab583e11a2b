/*
 * Returns the fixed day-check log prefix each time it is invoked.
 */
package app.dialog2

internal object CheckDayLog : () -> String {
    override fun invoke(): String = "checkDayToShowDialog: "
}
