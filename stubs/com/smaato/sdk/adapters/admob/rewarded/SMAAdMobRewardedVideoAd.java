// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.adapters.admob.rewarded;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public final class SMAAdMobRewardedVideoAd {
    public boolean completed;

    /** The video played to its end. */
    public static void d(SMAAdMobRewardedVideoAd ad, MediationRewardedAdCallback callback) {
        ad.completed = true;
        callback.onVideoComplete();
    }
}
