// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.banner.csm;

/** One mediated network in a client-side mediation response. */
public final class SMABannerNetworkEvent {
    private final String networkName;

    public SMABannerNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
