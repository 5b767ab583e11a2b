/*
 * Fixed log message, built on invoke, marking that a parse is being scheduled.
 */
package app.ui6

object ScheduleParseLogMessage : () -> Any {

    override fun invoke(): Any {
        return "GalleryTT:: loadData: scheduleInsParse"
    }

}
