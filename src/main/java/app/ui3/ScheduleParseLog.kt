/*
 * Constant log message for scheduling a parse, built when invoked.
 */
package app.ui3


val ScheduleParseLog: Function0<String> = {
    "Personal:: setListener: =========>schedule parse"
}
