// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.csm;

/** One mediated network in a client-side mediation response. */
public final class SMARewardedNetworkEvent {
    private final String networkName;

    public SMARewardedNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
