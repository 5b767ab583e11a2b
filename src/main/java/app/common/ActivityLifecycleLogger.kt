/*
 * Implements both the activity and the fragment lifecycle callback interfaces with empty bodies,
 * so one instance can be registered with an Application and a FragmentManager, and every
 * overridden callback, including fragment view creation, returns without doing anything.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class ActivityLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onFragmentViewCreated(fragmentManager: FragmentManager, fragment: Fragment, rootView: View, savedInstanceState: Bundle?) { }

}
