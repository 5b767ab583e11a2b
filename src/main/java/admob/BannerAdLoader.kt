/*
 * Banner loader: load sends a fresh default AdRequest on the banner's AdView, and isLoading
 * mirrors that view's state.
 */
package admob

import app.ads5.LoadableAd
import com.google.android.gms.ads.AdRequest

class BannerAdLoader(val banner: AdmobBannerAd) : LoadableAd {
    override fun load() {
        banner.adView.loadAd(AdRequest.Builder().build())
    }

    override fun isLoading(): Boolean {
        return banner.adView.isLoading
    }
}
