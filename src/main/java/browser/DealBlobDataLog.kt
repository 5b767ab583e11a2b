/*
 * Builds the dealBlobData log line for a display URL when invoked.
 */
package browser

class DealBlobDataLog(private val displayUrl: String?) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealBlobData: displayUrl: $displayUrl"
    }
}
