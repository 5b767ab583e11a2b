// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.adapters.admob.rewarded;

public final class SMAAdMobSmaatoRewardedVideoAdapter {
    public SMAAdMobRewardedVideoAd rewardedAd;

    /** Destroyed: drops the loaded ad. */
    public static void b(SMAAdMobSmaatoRewardedVideoAdapter adapter) {
        adapter.rewardedAd = null;
    }
}
