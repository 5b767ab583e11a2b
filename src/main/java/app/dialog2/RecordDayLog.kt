/*
 * Builds the record-day log line from the day captured at construction.
 */
package app.dialog2

internal class RecordDayLog(private val day: Int): () -> String {
    override fun invoke(): String = "recordDay: day: $day"
}
