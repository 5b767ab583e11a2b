/*
 * Lazily builds a log line from an update-info result. The install status, available version code
 * and availability are read only when the line is invoked.
 */
package update

import com.google.android.play.core.appupdate.AppUpdateInfo

class InstallStatusLog(private val updateInfo: AppUpdateInfo) : () -> Any? {
    override fun invoke(): Any? {
        val installStatus = updateInfo.installStatus()
        val availableVersionCode = updateInfo.availableVersionCode()
        val updateAvailability = updateInfo.updateAvailability()
        return "Upgrade:: checkAppUpgrade: onSuccess installStatus: $installStatus" +
                ", availableVersionCode: $availableVersionCode, updateAvailability: $updateAvailability"
    }
}
