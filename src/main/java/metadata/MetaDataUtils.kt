package metadata

import android.content.Context
import android.content.pm.PackageManager

object MetaDataUtils {
    /**
     * The string under [key] in the application's manifest meta-data, or null when there is none
     * or it is not a string.
     */
    @JvmStatic
    fun getStringFromMetaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
