package botX

import android.app.Activity
import com.synerix.android.appcontext.AppContextHolder
import java.lang.ref.WeakReference

/**
 * Called first in a screen's onResume: the resumed screen becomes the app's current activity
 * before anything else in onResume looks it up.
 */
object ResumeHook {
    @JvmStatic
    fun get(activity: Activity): Activity {
        if (AppContextHolder.currentActivity?.get() != activity) {
            AppContextHolder.currentActivity = WeakReference(activity)
        }
        return activity
    }
}
