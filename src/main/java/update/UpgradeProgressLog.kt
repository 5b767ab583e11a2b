/*
 * Lazily builds a log line with the current upgrade download progress value.
 */
package update

class UpgradeProgressLog(private val progress: Float) : () -> Any? {
    override fun invoke(): Any? {
        return "Upgrade:: checkAppUpgrade: upgrade process: $progress"
    }

}
