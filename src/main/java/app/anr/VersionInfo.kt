/*
 * Caches the CPU column index of top and formats the app version as its name and code.
 */
package app.anr

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object VersionInfo {
    // Index of the CPU column in the output of `top`, -1 until found
    var cpuIndex = -1

    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo?.versionName
            // Below API 28 the int versionCode is read, and from 28 the long one, giving for
            // example "2.3.1（231）", or "" if the lookup throws.
            val versionCode =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) packageInfo?.versionCode else packageInfo?.longVersionCode
            "$versionName（$versionCode）"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
