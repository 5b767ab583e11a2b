/*
 * Supplies the fixed prefix logged when an upgrade check runs.
 */
package update

object UpgradeCheckLog : () -> Any? {
    override fun invoke(): Any? {
        return "Upgrade:: checkAppUpgrade: "
    }
}
