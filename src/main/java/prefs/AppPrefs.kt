package prefs

import android.content.Context
import android.content.SharedPreferences

object AppPrefs {
    /**
     * The app's default preferences file ("app_default"), the same file the policy dialog writes
     * its agreement to. The application context is used, so no activity is held.
     */
    @JvmStatic
    fun get(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("app_default", Context.MODE_PRIVATE)
}
