// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

/** Delivers rewarded ad events to the app's listener. */
public final class RewardedAdEventListenerNotifications {
    public RewardedInterstitialAd ad;

    public static void b(RewardedAdEventListenerNotifications notifications, EventListener listener) {
        listener.onAdClosed(notifications.ad);
    }

    public static void h(EventListener listener, RewardedRequestError error) {
        listener.onAdFailedToLoad(error);
    }

    public static void i(RewardedAdEventListenerNotifications notifications, EventListener listener) {
        listener.onAdReward(notifications.ad);
    }
}
