/*
 * A lazy log-message builder that joins a fixed prefix with the display source; a null source
 * prints as "null".
 */
package app.dialog

class ToDownloadDisplayLog(
    private val sourceDisplay: String?,
) : Function0<String> {

    override fun invoke(): String {
        return "Browser:: " +
                "toDownload: " +
                "sourceDisplay: " +
                sourceDisplay
    }
}
