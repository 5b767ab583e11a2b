package app.common

/**
 * Process-wide in-memory map; its contents are lost with the process, and HashMap has no locking.
 */
object SharedParams {
    val values = HashMap<String, Any>()

    /** The same map as values. */
    val dataMap get() = values

    /** The same map as values. */
    val params get() = values
}
