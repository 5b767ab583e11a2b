/*
 * Builds the dealSingleData log line for a display URL when invoked.
 */
package browser

class DealSingleDisplayLog(private val displayUrl: String?) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealSingleData: displayUrl: $displayUrl"
    }
}
