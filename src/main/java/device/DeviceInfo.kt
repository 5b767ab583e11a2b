package device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.common.CountryCodeHelper

/**
 * Facts about this install that the app's server calls report.
 */
object DeviceInfo {

    /** The two-letter country code from the network or the locale, or "??" when unknown. */
    @JvmStatic
    fun getCountry(context: Context?): String = CountryCodeHelper.getCountryCode(context)

    /** This app's version code, or 0 when the package cannot be read. */
    @JvmStatic
    fun getVersionCode(context: Context?): Long {
        if (context == null) return 0L
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }
}
