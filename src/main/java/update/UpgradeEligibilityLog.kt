/*
 * Lazily builds a log line with the two flags that decide whether an upgrade may run.
 */
package update

class UpgradeEligibilityLog(private val isTodayShouldUpdate: Boolean, private val remoteCheckEnabled: Boolean) :
    () -> String? {
    override fun invoke(): String? {
        return "Upgrade:: isCouldUpgrade: isCouldUpgrade isTodayShouldUpdate: $isTodayShouldUpdate, remoteCheckEnabled: $remoteCheckEnabled"

    }

}
