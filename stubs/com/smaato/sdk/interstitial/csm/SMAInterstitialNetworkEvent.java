// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.csm;

/** One mediated network in a client-side mediation response. */
public final class SMAInterstitialNetworkEvent {
    private final String networkName;

    public SMAInterstitialNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
