// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.banner.model.csm;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;

public final class BannerCsmAdLoader {
    /** True if the event is for the named network. */
    public static boolean b(String networkName, SMABannerNetworkEvent event) {
        return networkName.equalsIgnoreCase(event.getNetworkName());
    }
}
