/*
 * Lazily builds a log line that prints the upgrade config used for eligibility.
 */
package update

import selnevia.instagram.video.downloader.photo.upgrade.AppUpgradeConfig

class UpgradeConfigLog(private val config: AppUpgradeConfig) : () -> String? {
    override fun invoke(): String? {
        return "Upgrade:: isCouldUpgrade: update config:: $config"
    }
}
