/*
 * Lazily builds a log line with the message of a failed upgrade check.
 */
package update

class UpgradeFailureLog(private val exception: Exception) : () -> Any? {
    override fun invoke(): Any? {
        return "Upgrade:: checkAppUpgrade: OnFailure ${exception.message}"
    }
}
