package app.ads5

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import app.adrequest.AdAction
import app.util2.InteropUtils as AdCallback
import app.adrequest.AdRequestConfig
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

interface AdController : DefaultLifecycleObserver{
    fun isReady(): Boolean
    /**
     * show needs a MainActivity specifically, while bindActivity accepts any Activity.
     */
    fun show(activity: MainActivity)

    fun dismiss(): Boolean

    fun bindActivity(activity: Activity)

    fun requestAd(foregroundConfig: AdRequestConfig, action: AdAction, callback: AdCallback)
}
