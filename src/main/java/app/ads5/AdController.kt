/*
 * Declares the contract for an ad that observes lifecycle events: callers read isReady and
 * dismiss, request consent through MainActivity, show the ad on any Activity and register three
 * callbacks via observeAd.
 */
package app.ads5

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import app.adrequest.AdAction
import app.adrequest.AdCallback
import app.adrequest.AdRequestConfig
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

interface AdController : DefaultLifecycleObserver{
    val isReady: Boolean
    /**
     * requestConsentInfo needs a MainActivity specifically, while show accepts any Activity.
     */
    fun requestConsentInfo(activity: MainActivity)

    val dismiss: Boolean

    fun show(activity: Activity)

    fun observeAd(onFormSuccess: AdRequestConfig, onFormError: AdAction, onFormDismiss: AdCallback)
}
