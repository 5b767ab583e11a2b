/*
 * Adapts an optional AdMob AdLoader to the LoadableAd interface. It attaches the owner's
 * per-adapter network extras to every request it sends.
 */
package admob

import app.ads5.LoadableAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

class AdLoaderWrapper(
    private val adLoader: AdLoader?,
    private val owner: NativeBatchAd
) : LoadableAd {
    override fun load() {
        try {
            val request = AdRequest.Builder()
            owner.networkExtras.forEach {
                request.addNetworkExtrasBundle(it.key, it.value)
            }
            // Asks for up to five native ads in one request. With a null loader this does nothing,
            // and isLoading then stays false.
            adLoader?.loadAds(request.build(), 5)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        return adLoader != null && adLoader.isLoading
    }
}
