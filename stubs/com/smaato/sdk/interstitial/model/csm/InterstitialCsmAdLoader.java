// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;

import java.util.Map;

public final class InterstitialCsmAdLoader {
    /** Forgets the loader kept for this key. */
    public static void a(String key, Map map) {
        map.remove(key);
    }

    /** True if the event is for the named network. */
    public static boolean c(String networkName, SMAInterstitialNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
