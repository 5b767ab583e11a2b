// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerViewModel {
    /** Reports a failed load to the banner's listener on the main thread. */
    public static void g(BannerViewModel viewModel, BannerError error, BannerView bannerView) {
        BannerView.EventListener listener = bannerView.getEventListener();
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> listener.onAdFailedToLoad(bannerView, error));
        }
    }
}
