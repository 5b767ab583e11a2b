/*
 * A lazy log-message builder that joins a fixed prefix with the video source; a null source prints
 * as "null".
 */
package app.dialog

class ToDownloadVideoLog(
    private val sourceVideo: String?,
) : Function0<String> {

    override fun invoke(): String {
        return "Browser:: " +
                "toDownload: " +
                "sourceVideo: " +
                sourceVideo
    }
}
