// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/** Delivers interstitial events to the app's listener. */
public final class EventListenerNotifications {
    public EventListener listener;
    public String adSpaceId;

    public static void d(EventListener listener, EventListenerNotifications notifications, Throwable error) {
        listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INTERNAL_ERROR, notifications.adSpaceId));
    }

    public static void g(EventListenerNotifications notifications, EventListener listener) {
        notifications.listener = listener;
    }

    public static void l(EventListenerNotifications notifications, InterstitialRequestError error) {
        EventListener listener = notifications.listener;
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }
}
