/*
 * Starts an interstitial load for its wrapper, setting the wrapper's loading flag first; the
 * result arrives in wrapper.loadCallback, which clears that flag, so isLoading reports the flag
 * rather than asking the SDK.
 */
package admob

import app.ads5.LoadableAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.AdLog as LogUtils

class InterstitialAdLoader(val wrapper: InterstitialAdWrapper) : LoadableAd {
    override fun load() {
        wrapper.loading = true
        LogUtils.log(
            "InterstitialAdDecoration",
            "Start loading(${wrapper.adTypeName}:${wrapper.adUnitId})..."
        )
        wrapper.tracker.reportLoadStart()
        InterstitialAd.load(
            wrapper.context,
            wrapper.adUnitId3,
            AdRequest.Builder().build(),
            wrapper.loadCallback
        )
    }

    override fun isLoading(): Boolean {
        return wrapper.loading
    }
}
