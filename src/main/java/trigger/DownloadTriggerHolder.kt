/*
 * Holds one optional no-argument callback as a plain static field.
 */
package trigger

object DownloadTriggerHolder {
    @JvmField
    var action: (() -> Unit)? = null
}
