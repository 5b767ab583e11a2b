/*
 * Starts a rewarded-ad request for a RewardAd: it marks the load start on that ad's loadTracker,
 * then hands the ad's own loadCallback to RewardedAd.load so results land back in that RewardAd.
 */
package admob

import android.util.Log
import app.ads5.LoadableAd
import app.view.CommonHelpers
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardAdLoader(private val rewardAd: RewardAd) : LoadableAd {

    override fun load() {
        val adUnitId = rewardAd.adUnitId
        if (CommonHelpers.isLoggableLevel(Log.DEBUG)) {
            Log.d(
                "BaseRewardAd",
                "loadAd ${rewardAd.adTypeName} $adUnitId"
            )
        }

        rewardAd.loadTracker.reportLoadStart()

        RewardedAd.load(
            rewardAd.activity,
            adUnitId,
            AdRequest.Builder()
                .build(),
            rewardAd.loadCallback
        )
    }

    override fun isLoading(): Boolean {
        return false
    }
}
