package app.common

/**
 * Process-wide in-memory map; its contents are lost with the process, and HashMap has no locking.
 */
object SharedParams {
    val values = HashMap<String, Any>()
}
