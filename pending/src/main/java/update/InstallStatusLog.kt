package update

import com.google.android.play.core.appupdate.a_2

/**
 * Reads the update fields only when the logger invokes it, not at construction.
 */
class InstallStatusLog(private val updateInfo: a_2) : () -> Any? {
    override fun invoke(): Any? {
        val installStatus = updateInfo.k()
        val availableVersionCode = updateInfo.a()
        val updateAvailability = updateInfo.n()
        return "Upgrade:: checkAppUpgrade: onSuccess installStatus: $installStatus" +
                ", availableVersionCode: $availableVersionCode, updateAvailability: $updateAvailability"
    }
}
