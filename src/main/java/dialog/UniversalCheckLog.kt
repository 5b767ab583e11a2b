package dialog

/**
 * Log message written before MainActivity decides whether to show the universal dialog.
 */
internal object UniversalCheckLog : () -> String {
    override operator fun invoke(): String {
        return "showUniversalDialog: check"
    }
}
