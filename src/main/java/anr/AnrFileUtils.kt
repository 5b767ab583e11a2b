package anr

import android.content.Context
import app.anr.VersionInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names of the folders ANR reports are uploaded to.
 */
object AnrFileUtils {
    /**
     * The app version and the day of the report, e.g. "4.1.7.2（4172）_2024-05-01", so reports
     * are grouped by version and day.
     */
    fun getDirName(context: Context): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return VersionInfo.getVersionName(context) + "_" + day
    }
}
