// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;

import java.util.Map;

/** Loads a mediated rewarded ad. No network can fill here, so every load fails as "no ad available". */
public final class RewardedCsmAdLoader {
    private final String adSpaceId;
    private final EventListener listener;

    public RewardedCsmAdLoader(String adSpaceId, EventListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void loadAd() {
        RewardedRequestError error = new RewardedRequestError(RewardedError.NO_AD_AVAILABLE, adSpaceId);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(error));
    }

    /** Forgets the loader kept for this key. */
    public static void b(String key, Map map) {
        map.remove(key);
    }

    /** True if the event is for the named network. */
    public static boolean c(String networkName, SMARewardedNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
