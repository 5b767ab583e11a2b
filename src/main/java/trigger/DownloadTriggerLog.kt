/*
 * Another singleton function that returns the "downloadTrigger: " log prefix.
 */
package trigger

object DownloadTriggerLog : () -> String {
    override fun invoke(): String = ("downloadTrigger: ")
}
