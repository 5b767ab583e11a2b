package update

/**
 * The progress text is built only when invoked.
 */
class UpgradeProgressLog(private val progress: Float) : () -> Any? {
    override fun invoke(): Any? {
        val logMessage = "Upgrade:: checkAppUpgrade: upgrade process: $progress"
        return logMessage
    }

}
