/*
 * Handles an update-info result. It logs the result, and only for availability 2 or 3 does it
 * continue. It stores today as last_check_day in common_sp and posts an upgrade_start event. It
 * then starts a flexible or immediate update flow, chosen by the remote config's updateType.
 */
package update

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.applovin.exoplayer2.l.b0_2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import logging.AppLogger

class CheckUpgradeHandler(activity: FragmentActivity) : (AppUpdateInfo) -> Unit {

    private val activity: Activity = activity

    override fun invoke(updateInfo: AppUpdateInfo) {
        AppLogger.postEvent(InstallStatusLog(updateInfo))
        val updateAvailability = updateInfo.updateAvailability()
        // In the Play update library, 2 is UPDATE_AVAILABLE and 3 is
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS; other values record nothing and start no flow.
        if (updateAvailability == 2 || updateAvailability == 3) {
            // 更新检查完毕
            val checkDay = UpgradeHelper.dateFormat.format(Date())
            val currentActivity = activity
            currentActivity.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putString(
                "last_check_day", checkDay).apply()

            // firebase event
            val applicationContext = currentActivity.applicationContext
            val bundle = Bundle()
            // An updateType of 0 is labelled FLEXIBLE and any other value IMMEDIATE, matching the
            // flow started below.
            bundle.putString("type", if (UpgradeHelper.upgradeConfig.value.updateType == 0) "FLEXIBLE" else "IMMEDIATE")
            applicationContext?.let {
                AppLogger.postEvent(
                    b0_2.f(FirebaseAnalytics.getInstance(it), "upgrade_start", bundle, "upgrade_start", bundle)
                )
            }

            // start update
            val appUpgradeConfig = UpgradeHelper.upgradeConfig.value
            // defaultOptions(0) and defaultOptions(1) are the library's FLEXIBLE and IMMEDIATE
            // types.
            if (appUpgradeConfig.updateType == 0) {
                UpgradeHelper.getAppUpdateManager().startUpdateFlow(
                    updateInfo, currentActivity,
                    AppUpdateOptions.defaultOptions(0)
                )
            } else {
                UpgradeHelper.getAppUpdateManager().startUpdateFlow(
                    updateInfo, currentActivity,
                    AppUpdateOptions.defaultOptions(1)
                )
            }
        }
    }
}
