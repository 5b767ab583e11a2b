package app.adflow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads5.AdController
import com.synerix.android.admob.consent.ConsentManager
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * The start-up ad flow of the main screen: the ad controller (the consent manager) settles
 * whether ads may be requested, and onFinish runs once when that is done.
 */
class AdFlow {
    var activity: MainActivity? = null
    var onFinish: (() -> Unit)? = null
    var controller: AdController? = null
    var finished = false

    /** Forgets the main screen when it is destroyed, so the flow never holds a dead activity. */
    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(destroyed: Activity) {
            if (destroyed === activity) {
                destroyed.application.unregisterActivityLifecycleCallbacks(this)
                activity = null
            }
        }

        override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(started: Activity) {}
        override fun onActivityResumed(resumed: Activity) {}
        override fun onActivityPaused(paused: Activity) {}
        override fun onActivityStopped(stopped: Activity) {}
        override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
    }

    fun init() {
        val host = activity ?: return
        controller = ConsentManager.getInstance(host)
    }

    /** Runs onFinish the first time only. */
    fun finish() {
        if (finished) return
        finished = true
        onFinish?.invoke()
    }
}
