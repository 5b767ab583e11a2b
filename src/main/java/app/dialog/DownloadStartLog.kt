/*
 * Returns a fixed log text logged when an image download starts.
 */
package app.dialog

internal object DownloadStartLog : () -> String {
    override operator fun invoke(): String {
        return "initUniversalBean: start download image"
    }
}
