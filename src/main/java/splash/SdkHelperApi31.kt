package splash

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Android 12 and later show the system splash screen; it is removed as soon as the first frame is
 * drawn, without an exit animation.
 */
@RequiresApi(Build.VERSION_CODES.S)
class SdkHelperApi31(activity: Activity) : SdkHelper(activity) {
    override fun afterCreate() {
        activity.splashScreen.setOnExitAnimationListener { view -> view.remove() }
    }
}
