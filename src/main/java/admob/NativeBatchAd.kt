/*
 * Tops up a pool of prefetched AdMob native ads for one ad unit and stops asking for more once ten
 * are cached. It shows those ads in containers that callers supply. onPreload loads through a
 * lazily built AdLoaderWrapper, whose forNativeAd callback appends each loaded ad to nativeAds.
 * NativeAdListener passes failures to a RequestLimiter built with onPreload(true) as its action.
 * showInView prunes expired ads, picks an unshown ad or else the one shown longest ago, refills
 * the pool when two or fewer remain, and binds the chosen ad into a freshly inflated NativeAdView.
 */
package admob

import app.ads4.BaseAd
import app.ads4.ConfigChange
import ads.LoadResult
import analytics.AnalyticsTracker
import analytics.reportAg
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import app.view.CommonHelpers
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.HashMap
import java.util.LinkedList
import logging.AppLogger
import retry.RequestLimiter

/**
 * 支持预取多个Native广告的封装
 */
class NativeBatchAd(val context: Context, adUnitId: String) : BaseAd(adUnitId) {

    /**
     * Cache in load order; entries with expressionTime 0 have not been shown yet.
     */
    val nativeAds = LinkedList<NativeAdBean>()

    /**
     * Created on first use. The lambda is the retry path, so loads it starts send is_retry = 1 in
     * their analytics.
     */
    val limiterLazy = lazy { RequestLimiter { onPreload(true) } }

    val loaderLazy = lazy { AdLoaderWrapper(buildAdLoader(), this) }

    /**
     * Keyed by mediation adapter class. AdLoaderWrapper copies every entry into each new request,
     * so changes apply from the next load.
     */
    val networkExtras = HashMap<Class<out MediationExtrasReceiver>, Bundle>()

    var isRetry = false
    /**
     * Set when showInView finds nothing to show, with pendingPosition then holding the layout id;
     * both are cleared on a successful show.
     */
    var pendingContainer: ViewGroup? = null
    var pendingPosition = 0
    val listener = BatchAdListener(0, this, adUnitId)

    override fun fillBundle(bundle: Bundle): Bundle {
        bundle.putString("unit_id", adUnitId)
        return bundle
    }

    /**
     * The orientation value is ignored; any change just triggers a fresh, non-retry preload.
     */
    override fun setOrientation(orientation: ConfigChange) {
        onPreload(false)
    }

    /**
     * Guards run in order: consent, then a request already in flight, then the cache size after
     * pruning. A batch asks for up to five ads, so the count can pass ten; for example, nine
     * cached plus five loaded gives fourteen.
     */
    fun onPreload(isRetry: Boolean) {
        AppLogger.d { "NativeBatchAdTT:: onPreload: isRetry: $isRetry" }
        this.isRetry = isRetry
        // 不需要请求广告的时候，直接返回
        if (!ConsentManager.getInstance(context).isRequestAd) {
            CommonHelpers.logWarning("ConsentManager not RequestAd $adTypeName $adUnitId")
            return
        }
        val loader = loaderLazy.value
        if (loader.isLoading()) {
            AppLogger.d { "NativeBatchAdTT:: onPreload: isLoading $adTypeName $adUnitId" }
            return
        }
        removeExpiredAds()
        if (nativeAds.size >= 10) { // 已经缓存了，不需要再预取
            AppLogger.d { "NativeBatchAdTT:: onPreload: isLoaded $adTypeName $adUnitId" }
            CommonHelpers.logWarning("isLoaded $adTypeName $adUnitId")
            return
        }
        CommonHelpers.logWarning("preload $adTypeName $adUnitId")
        // Retries started through the limiter do not reset it; only a fresh preload starts it
        // over.
        if (!isRetry) limiterLazy.value.reset()
        loader.load()
        // The ad_load_c event is sent even when the wrapper holds no AdLoader and load() did
        // nothing.
        val bundle = getParamsBundle()
        bundle.putInt("is_retry", (if (isRetry) 1 else 0))
        if (CommonHelpers.isLoggable(Log.DEBUG)) {
            Log.d("EventAgent", "event=ad_load_c, bundle=$bundle")
        }
        AnalyticsTracker.eventListener?.invoke("ad_load_c", bundle)
    }


    /**
     * Reading this property has a side effect: an empty cache also reports a load failure. Expired
     * ads are not pruned before the check.
     */
    override val isReady: Boolean get() {
        return if (nativeAds.isNotEmpty()) {
            true
        } else {
            reportLoadFailure()
            false
        }
    }

    override fun showInView(container: ViewGroup, layoutId: Int, canShowDirectAd: Boolean): Boolean {
        AppLogger.d { "NativeBatchAdTT:: show: " }
        removeExpiredAds()
        // Selection example: expressionTime values 0, 5000, 2000 pick the first, unshown ad.
        // Values 5000, 2000, 8000 pick the 2000 entry, the one shown longest ago. With equal
        // values the earlier entry wins, because the comparison is strict.
        var nativeAd = nativeAds.firstOrNull { it.expressionTime == 0L }
        if (nativeAd == null && nativeAds.isNotEmpty()) {
            nativeAd = nativeAds.first()
            for (i in 1 until nativeAds.size) {
                if (nativeAd!!.expressionTime > nativeAds[i].expressionTime) {
                    nativeAd = nativeAds[i]
                }
            }
            AppLogger.d { "NativeBatchAdTT:: getNextNativeAd: 获取展示时间最小（最久）的" }
        }
        // Refills once the pool is down to two or fewer. The chosen ad stays in the list and is
        // dropped later by removeExpiredAds.
        if (nativeAds.size <= 2) {
            limiterLazy.value.reset()
            onPreload(false)
        }
        AppLogger.d { "NativeBatchAdTT:: getNextNativeAd: nativeList.size: ${nativeAds.size}, nativeAd: ${nativeAd.toString()}" }
        if (nativeAds.isNotEmpty() && nativeAd != null) {
            pendingContainer = null
            pendingPosition = 0
            val delay = 0L
            if (delay <= 0) {
                return showNativeAd(container, layoutId, nativeAd)
            } else {
                container.postDelayed(
                    DelayedShow(
                        this, container, layoutId, nativeAd
                    ), delay
                )
                return true
            }
        } else {
            // On a miss, the container and layout are remembered and false is returned.
            // canShowDirectAd only affects logging here.
            reportLoadFailure()
            pendingPosition = layoutId
            pendingContainer = container
            if (canShowDirectAd) {
                AppLogger.d { "NativeBatchAdTT:: show: admob Native Ad not ready, try to show direct ad !" }
            }
            return false
        }
    }

    private fun buildAdLoader(): AdLoader? {
        return try {
            // Uses the application context, so the loader holds no Activity. Any builder exception
            // yields null, which leaves the wrapper unable to load.
            AdLoader.Builder(context.applicationContext, adUnitId)
                .forNativeAd { nativeAd ->
                    AppLogger.d { "NativeBatchAdTT:: onBuildAdLoader: onNativeAdLoaded($adTypeName:$adUnitId)" }
                    nativeAds.add(NativeAdBean(nativeAd, adTypeName))
                    AppLogger.d { "NativeBatchAdTT:: onBuildAdLoader: load complete nativeList.size: ${nativeAds.size}" }
                }
                .withAdListener(NativeAdListener(this))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An ad is dropped when either age limit passes, but only the load-age case calls destroy().
     * Example: an ad loaded at 100000 ms and checked at 1950000 ms is 1850000 ms old, so it is
     * destroyed and removed.
     */
    fun removeExpiredAds() {
        val expiredAds = LinkedList<NativeAdBean>()
        for (adBean in nativeAds) {
            // 加载超过 30 分钟的广告失效
            val timeExpired = SystemClock.elapsedRealtime() - adBean.loadTime > 1800000L
            // 展示超过 30 秒的广告失效
            val expressionExpired =
                adBean.expressionTime != 0L && SystemClock.elapsedRealtime() - adBean.expressionTime > 30000L
            if (timeExpired) {
                adBean.nativeAd.destroy()
            }
            if (timeExpired || expressionExpired) {
                expiredAds.add(adBean)
            }
        }
        nativeAds.removeAll(expiredAds)
    }

    /**
     * A running request gives LOAD_NOT_COMPLETED. With nothing running and an empty cache the
     * result is LOAD_FAILED. With ads cached, nothing is reported.
     */
    fun reportLoadFailure() {
        val loader = loaderLazy.value
        val errorType = when {
            loader.isLoading() -> LoadResult.LOAD_NOT_COMPLETED
            nativeAds.isEmpty() -> LoadResult.LOAD_FAILED
            else -> null
        }
        if (errorType != null) {
            context.reportAg(adUnitId, false, errorType)
        }
    }

    /**
     * Order matters. The MediaView must replace the placeholder before bindNativeAdView looks it
     * up by id, and the ad is stamped as shown before it is attached. Any exception, such as a
     * layout missing a required TextView, returns false.
     */
    fun showNativeAd(container: ViewGroup, layoutId: Int, adBean: NativeAdBean): Boolean {
        // ad_show is logged before any check, so it is counted even when showing fails.
        AnalyticsTracker.logEvent(context, "ad_show", null)
        AppLogger.d { "NativeBatchAdTT:: showNative:Native Ad is shown $adTypeName $adUnitId " }
        // This local context shadows the class's own one. Views are inflated with the container's
        // context, which may be a destroyed Activity.
        val context = container.context
        if (context != null) {
            try {
                if (context is Activity && context.isDestroyed) {
                    return false
                }
                val adView = NativeAdView(context)
                LayoutInflater.from(context).inflate(layoutId, adView, true)
                val mediaView = MediaView(context)
                mediaView.id = R.id.media
                // 用 MediaView 替换布局中的占位 ViewStub
                val stub = adView.findViewById<ViewStub>(R.id.mediaPlaceholder)
                if (stub != null) {
                    val parent: ViewParent = stub.parent
                    if (parent is ViewGroup) {
                        // Reusing the stub's index and layout params places the MediaView where
                        // the placeholder sat.
                        val index = parent.indexOfChild(stub)
                        parent.removeViewInLayout(stub)
                        parent.addView(mediaView, index, stub.layoutParams)
                    }
                }
                container.visibility = View.VISIBLE
                bindNativeAdView(adView, adBean.nativeAd)
                adBean.expressionTime = SystemClock.elapsedRealtime()
                container.removeAllViews()
                container.addView(adView)
                limiterLazy.value.reset()
                context.reportAg(adUnitId, true, LoadResult.SUCCESS)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    /**
     * adNetwork holds adTypeName. expressionTime 0 means never shown; otherwise it is the
     * elapsedRealtime of the last show.
     */
    class NativeAdBean(
        val nativeAd: NativeAd,
        val adNetwork: String?,
        val loadTime: Long = SystemClock.elapsedRealtime(),
        var expressionTime: Long = 0,
    ) {
        override fun toString(): String {
            return "NativeAdBean(nativeAd=$nativeAd, adNetwork=$adNetwork, loadTime=$loadTime, expressionTime=$expressionTime)"
        }
    }

    companion object {
        /**
         * Headline, body and call-to-action must be TextViews in the layout, because they are cast
         * without checks. Icon, media and advertiser views are optional. nativeAd is assigned
         * last, after every asset view has been registered.
         */
        fun bindNativeAdView(adView: NativeAdView, nativeAd: NativeAd) {
            adView.iconView = adView.findViewById(com.applovin.sdk.R.id.icon)
            adView.headlineView = adView.findViewById(R.id.headline)
            adView.bodyView = adView.findViewById(R.id.body)
            adView.callToActionView = adView.findViewById(R.id.callToAction)
            val mediaView = adView.findViewById<MediaView>(R.id.media)
            if (mediaView != null) {
                adView.mediaView = mediaView
                mediaView.setOnHierarchyChangeListener(ImageAdjustListener())
            }
            val advertiserView = adView.findViewById<View>(R.id.advertiser)
            if (advertiserView != null) {
                adView.advertiserView = advertiserView
            }
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as TextView).text = nativeAd.callToAction
            val iconView = adView.iconView as? ImageView
            var icon: Drawable? = null
            val iconImg = nativeAd.icon
            if (iconImg != null) {
                icon = iconImg.drawable
            }
            // Icon visibility follows whether the ad supplies a drawable, so a missing icon
            // collapses its view.
            iconView?.visibility = if (icon != null) View.VISIBLE else View.GONE
            if (icon != null) {
                iconView?.setImageDrawable(icon)
            }
            if (adView.advertiserView is TextView) {
                if (nativeAd.advertiser == null) {
                    adView.advertiserView?.visibility = View.GONE
                } else {
                    adView.advertiserView?.visibility = View.VISIBLE
                    (adView.advertiserView as TextView).text = nativeAd.advertiser
                }
            }
            adView.nativeAd = nativeAd
        }
    }
}
