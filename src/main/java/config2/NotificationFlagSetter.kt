/*
 * At construction, aligns the quick download preference with the system notification permission.
 */
package config2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.common.SpUtils

class NotificationFlagSetter(private val context: Context) {

    init {
        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The flag is only overwritten while it is true or unset, so once it is false it stays
        // false; a true flag with notifications off becomes false.
        if (SpUtils.getBooleanOrDefault(context, "quick_download", true)) {
            SpUtils.putBoolean2(context, "quick_download", areNotificationsEnabled)
        }
    }

}
