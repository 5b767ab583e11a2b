/*
 * Takes an ad-free flag: when true, it only removes the home screen's bottom ad. Otherwise it
 * registers ad placements, builds ad objects and starts the consent and ad flow. Placements go
 * into InterstitialLoader.data keyed by name, chosen by flags of AdShowConfig.current, with one
 * also gated by a remote config value. Each map entry is then turned into an ad instance for the
 * current provider and tagged with its name. An AdFlow is then wired to the activity and finished,
 * shown or sent to request consent. Preloading happens now or at the flow's end, depending on
 * consent.
 */
package app.ui5

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import app.adflow.AdDismissCallback
import app.adflow.AdFailCallback
import app.adflow.AdFlow
import app.adflow.AdFlowCheckLog
import app.adflow.AdFlowLog
import app.adflow.AdFlowStateLog
import app.adflow.AdShowCallback
import app.ads4.AdManager
import app.ads2.AdMapLog
import app.ads2.AdShowConfig
import app.ads2.AdUnit
import app.ads2.InitLog
import app.ads2.InterstitialLoader
import app.ads2.NativeAdIconHider
import app.ads4.AdManager as Ads4Manager
import app.ads4.AdType
import app.ads4.BaseNativeAd
import app.config.RemoteConfig
import interstitial.AdManager as DownloadAdManager
import logging.AppLogger
import com.synerix.android.admob.consent.ConsentManager
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class MainAdInitializer(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isAdFree: Boolean) {
        if (isAdFree) {
            activity.findHomeFragment()?.adHelper?.removeBottomAd()
        } else {
            AppLogger.logBus.e(InitLogMessage)
            AppLogger.logBus.e(InitLog)

            // isAdLoading is set before any placement is added, so while it stays true a later
            // call skips registration but still builds instances below from whatever the map
            // holds.
            if (!InterstitialLoader.isAdLoading && !DownloadAdManager.isAdFree()) {
                InterstitialLoader.isAdLoading = true
                InterstitialLoader.initUserData()
                AppLogger.logBus.e(AdMapLog)
                // AdShowConfig.current is read again for each group; a null config skips that
                // group. reward_ad is the only entry added regardless of it.
                val homeConfig = AdShowConfig.current
                if (homeConfig != null && homeConfig.isUseBannerHome) {
                    InterstitialLoader.data["home_banner_ad"] = AdUnit(
                        adId = "ca-app-pub-0000000000000000/0000000001",
                        type = AdType.BANNER,
                        extra = Bundle().apply {
                            val displayMetrics = DisplayMetrics()
                            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                                .getMetrics(displayMetrics)
                            // Width in dp minus 32: at 1080 px and density 2.625, 1080 / 2.625 =
                            // 411.43, truncated to 411, gives 379; the max height reuses that
                            // value.
                            val width = (displayMetrics.widthPixels / displayMetrics.density).toInt() - 32
                            putInt("ad_size_width", width)
                            putInt("ad_size_max_height", width)
                            putInt("ad_size_type", 2)
                        }
                    )
                }

                val nativeConfig = AdShowConfig.current
                // One native entry is added if any of the three native flags is set.
                if (nativeConfig != null && (nativeConfig.isUseNativeExit || nativeConfig.isUseNativeHistory || nativeConfig.isUseNativePlayer)) {
                    InterstitialLoader.data["exit_native_ad"] = AdUnit("ca-app-pub-0000000000000000/0000000002", AdType.NATIVE)
                }
                InterstitialLoader.data["reward_ad"] = AdUnit(
                    adId = "ca-app-pub-0000000000000000/0000000003",
                    type = AdType.REWARDED,
                )
                val otherConfig = AdShowConfig.current
                if (otherConfig != null && otherConfig.isUseBannerOther) {
                    InterstitialLoader.data["download_banner_ad"] = AdUnit(
                        adId = "ca-app-pub-0000000000000000/0000000004",
                        type = AdType.BANNER,
                    )
                    // Added only when the other-banner flag is on and the remote value is exactly
                    // 1.
                    if (RemoteConfig.instance.getLong("exit_ad_type") == 1L) {
                        InterstitialLoader.data["collect_banner_ad"] = AdUnit(
                            adId = "ca-app-pub-0000000000000000/0000000005",
                            type = AdType.BANNER,
                            extra = Bundle().apply {
                                val displayMetrics =
                                    DisplayMetrics()
                                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                                    .getMetrics(displayMetrics)
                                // Full screen width and height in dp, with no margin: at 1080x2340
                                // px and density 3.0 this gives width 360 and max height 780.
                                val width = displayMetrics.widthPixels / displayMetrics.density

                                val maxAdSizeHeight =
                                    (displayMetrics.heightPixels / displayMetrics.density).toInt()
                                putInt(
                                    "ad_size_width",
                                    width.toInt()
                                )
                                putInt(
                                    "ad_size_max_height",
                                    maxAdSizeHeight
                                )
                                putInt("ad_size_type", 2)
                            }
                        )
                    }
                }
                val interstitialConfig = AdShowConfig.current
                if (interstitialConfig != null && interstitialConfig.isUseInterstitialDownload) {
                    InterstitialLoader.data["browser_int_ad"] = AdUnit(
                        adId = "ca-app-pub-0000000000000000/0000000006",
                        type = AdType.INTERSTITIAL,
                    )
                }
            }

            // Skipped entirely when no provider is registered under the current key, so the map
            // entries get no ad instances.
            if (AdManager.adProviders[AdManager.adProviderKey] != null) {
                InterstitialLoader.data.forEach { (adTypeName, adUnit) ->
                    val instance = Ads4Manager.getOrCreateAd(
                        activity,
                        adUnit.type,
                        adUnit.adId,
                        AdManager.adProviderKey
                    )
                    // A null result leaves that placement untagged; otherwise the key is stored on
                    // the instance and as the placement string in its params.
                    if (instance != null) {
                        instance.adTypeName = adTypeName
                        adTypeName?.let {
                            instance.paramsBundle.putString("placement", it)
                        }
                        // Only native placements whose instance is a BaseNativeAd get
                        // NativeAdIconHider as their interceptor.
                        if (adUnit.type == AdType.NATIVE && instance is BaseNativeAd<*>) instance.setInterceptor(NativeAdIconHider)
                    }
                }
            }

            // With hasConsent true, placements are loaded at once. Otherwise onFinish loads them
            // after the flow ends.
            val hasConsent = ConsentManager.getInstance(activity).isRequestAd
            if (hasConsent) {
                MainActivity.preloadAds()
            }
            val adFlow = AdFlow()
            AppLogger.logBus.e(AdFlowLog)
            adFlow.activity = activity
            adFlow.onFinish = {
                if (!hasConsent) {
                    MainActivity.preloadAds()
                }
            }
            adFlow.init()
            // Registered on the application, so these callbacks see the lifecycle of every
            // activity from now on.
            activity.application.registerActivityLifecycleCallbacks(adFlow.lifecycleCallbacks)
            AppLogger.logBus.e(AdFlowStateLog(adFlow))
            adFlow.controller?.observeAd(
                AdShowCallback(adFlow),
                AdFailCallback(activity, adFlow),
                AdDismissCallback(adFlow)
            )
            AppLogger.logBus.e(AdFlowCheckLog(adFlow))
            // A dismissed controller ends the flow at once, a ready one shows its ad, and any
            // other controller requests consent info. With a null controller none of these runs,
            // so onFinish is not called from here.
            if (adFlow.controller?.dismiss == true) {
                adFlow.onFinish?.invoke()
            } else if (adFlow.controller?.isReady == true) {
                adFlow.controller?.show(activity)
            } else {
                adFlow.controller?.requestConsentInfo(activity)
            }
        }
        if (activity.binding?.leftDrawer != null) { }
    }
}
