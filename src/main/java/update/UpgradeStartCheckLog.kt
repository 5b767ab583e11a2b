/*
 * Supplies the fixed message logged when an update check begins.
 */
package update

object UpgradeStartCheckLog : () -> Any? {

    override fun invoke(): Any? {
        return "Upgrade:: checkAppUpgrade: eed update, start check update"
    }
}
