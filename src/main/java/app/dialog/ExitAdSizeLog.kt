package app.dialog

/**
 * Lazily built log text with the total size downloaded, shown on the exit dialog.
 */
class ExitAdSizeLog(private val totalSize: Long) : () -> Any {
    override fun invoke(): Any = "ExitDialog:: total download size: ${totalSize}B"
}
