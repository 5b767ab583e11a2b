package app.adflow

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * The controller's request failed. The error is logged and the flow ends; whether ads may be
 * requested stays as the controller decided.
 */
class AdFailCallback(private val activity: MainActivity, private val adFlow: AdFlow) : (Boolean, Int) -> Unit {
    override fun invoke(canRequestAds: Boolean, errorCode: Int) {
        val bundle = Bundle()
        bundle.putInt("errorCode", errorCode)
        bundle.putInt("can_request_ads", if (canRequestAds) 1 else 0)
        FirebaseAnalytics.getInstance(activity).logEvent("ad_flow_fail", bundle)
        adFlow.finish()
    }
}
