/*
 * A singleton function that returns the fixed log prefix "downloadTrigger: ".
 */
package trigger

object DownloadTriggerDebugLog : () -> String {
    override fun invoke(): String = ("downloadTrigger: ")
}
