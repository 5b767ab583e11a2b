package splash

import android.app.Activity

/**
 * Launch-screen steps of the startup activity that differ by Android version. beforeCreate runs
 * before super.onCreate and afterCreate right after it.
 */
abstract class SdkHelper(val activity: Activity) {
    open fun beforeCreate() {}

    open fun afterCreate() {}
}
