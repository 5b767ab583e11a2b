// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.viewmodel;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class InterstitialAdViewModel extends InterstitialAdBaseViewModel {
    public WeakReference<Activity> hostActivity = new WeakReference<>(null);

    /** Handler for the show request, bound to its view model. */
    public static final class a {
        public final InterstitialAdViewModel this$0;

        public a(InterstitialAdViewModel viewModel) {
            this.this$0 = viewModel;
        }

        /** Remembers the activity the ad is shown from. */
        public static void a(a handler, Activity activity) {
            handler.this$0.hostActivity = new WeakReference<>(activity);
        }
    }
}
