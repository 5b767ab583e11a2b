// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public final class InterstitialAdBaseDelegate {
    public boolean closed;

    /** The ad was closed. */
    public static void h(InterstitialAdBaseDelegate delegate) {
        delegate.closed = true;
    }

    public static void m(Consumer onClose) {
        onClose.accept(Whatever.INSTANCE);
    }
}
