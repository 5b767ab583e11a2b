package splash

import android.app.Activity

/**
 * Before Android 12 there is no system splash screen: the launch window shows the theme's window
 * background until the next screen starts, so neither step has work to do.
 */
class SdkHelperLegacy(activity: Activity) : SdkHelper(activity)
