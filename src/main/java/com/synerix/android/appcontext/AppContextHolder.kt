/*
 * This androidx.startup initializer stores the application context in a static field. It then
 * registers itself for activity lifecycle callbacks, which it uses to track the current activity.
 * Created, started and resumed events point a weak reference at that activity. The reference is
 * cleared when that same activity is destroyed.
 */
package com.synerix.android.appcontext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import java.lang.ref.WeakReference

class AppContextHolder : Initializer<Unit>, Application.ActivityLifecycleCallbacks {
    companion object {
        var appContext: Context? = null
        var currentActivity: WeakReference<Activity>? = null

        /**
         * Skips allocating a new reference when one activity reports created, started and resumed
         * in turn.
         */
        private fun updateCurrentActivity(activity: Activity) {
            if (currentActivity?.get() != activity) {
                currentActivity = WeakReference(activity)
            }
        }
    }

    /**
     * No dependencies, so startup can run this initializer before any others.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        // If the context is not an Application, registration is skipped and currentActivity stays
        // null.
        appContext = context.applicationContext
        (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        updateCurrentActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        updateCurrentActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        updateCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears the reference; destroying a background activity leaves
        // it unchanged.
        if (currentActivity?.get() == activity) {
            currentActivity = null
        }
    }

}
