// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.rewarded.view;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public final class RewardedAdDelegate {
    public boolean adLoaded;
    public boolean closed;

    /** Shows the loaded ad; nothing is shown when no ad was loaded. */
    public void showAd() {
        if (!adLoaded) {
            return;
        }
        closed = false;
    }

    public static void n(Consumer onClose) {
        onClose.accept(Whatever.INSTANCE);
    }

    public static void o(Consumer onClick) {
        onClick.accept(Whatever.INSTANCE);
    }

    /** The ad was closed. */
    public static void p(RewardedAdDelegate delegate) {
        delegate.closed = true;
        delegate.adLoaded = false;
    }
}
