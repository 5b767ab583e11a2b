/*
 * Binds the "ad_banner_setting_bottom" placement to a Banner view. It fills the banner from the
 * ValbeFenManager cache, hides it while the user is VIP, and logs a Firebase Analytics event on
 * each ad click. If the cache has no usable entry yet, refreshData subscribes to the manager's
 * load-complete event and retries when it fires, unsubscribing once data is found. The VIP
 * observer is attached at construction, then re-attached or removed as the banner enters or leaves
 * the window.
 */
package app.valbefen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.qa.ui.BannerAdAdapter
import app.util3.ViewUtils
import billing.BillingManager
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.view.banner.Banner
import logging.AppLogger

class ValbeFenBanner(
    private val context: Context?,
    private val banner: Banner,
) {

    private val adPlacement = "ad_banner_setting_bottom"

    private var isVisible = true

    private val vipObserver = Observer<Boolean> { isVip ->
        AppLogger.e(VipObserverLogger(isVip))
        AppLogger.e(SetAdVisibilityLogger(isVisible, isVip))
        // The banner shows only when isVisible is true and the user is not VIP; for example,
        // isVisible true and isVip true hides it.
        banner.visibility = ViewUtils.asVisibility(isVisible && !isVip)
    }

    private val dataObserver = Observer<Boolean> {
        AppLogger.e(DataGetLogger)
        refreshData()
    }

    init {
        val liveData = BillingManager.getInstance().vipState

        val adapter = BannerAdAdapter()

        banner.setAdapter(adapter)

        // 监听广告点击
        adapter.onItemClick = { adData ->
            context?.apply {
                val bundle = Bundle().apply {
                    putString("type", adPlacement)
                    putString("from", adData.adId)
                }
                // Each click records the placement as "type" and the clicked ad's id as "from".
                FirebaseAnalytics.getInstance(this).logEvent("family_ad_click", bundle)
                AppLogger.e { "${"family_ad_click"}|$bundle" }
            }
        }

        refreshData()

        // LiveData ignores a second observeForever of the same observer, so the attach listener
        // adding it again does no harm.
        liveData.observeForever(vipObserver)
        // Taken off the screen, the banner stops observing the VIP state, so the state does not
        // keep it; shown again, it observes again and gets the current value at once.
        banner.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = liveData.observeForever(vipObserver)
            override fun onViewDetachedFromWindow(v: View) = liveData.removeObserver(vipObserver)
        })
    }

    fun refreshData() {
        ValbeFenManager.adCache.let {

            ValbeFenManager.getAd(adPlacement).let { valbeFen ->
                AppLogger.e { "refreshData: valbeFen: $valbeFen" }
                if (valbeFen == null) {
                    // With nothing cached yet, the next load-complete event calls refreshData
                    // again.
                    ValbeFenManager.adVisibilityState.observeForever(dataObserver)
                }
                valbeFen?.let {
                    ValbeFenManager.adVisibilityState.removeObserver(dataObserver)

                    // The interval is in seconds; for example, 5 becomes a loop time of 5000 ms.
                    banner.setLoopTime(it.interval * 1000L)
                    banner.setData(it.adInfoList)
                }
            }
        }
    }
}
