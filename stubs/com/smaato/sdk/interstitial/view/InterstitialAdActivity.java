// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.view;

import android.app.Activity;

import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;

public final class InterstitialAdActivity extends Activity {
    public boolean closeButtonEnabled;
    public boolean closeButtonVisible;
    public ViewDelegateStorage viewDelegateStorage;

    public static void a(InterstitialAdActivity activity, Boolean enabled) {
        activity.closeButtonEnabled = enabled;
    }

    public static void c(InterstitialAdActivity activity, Boolean visible) {
        activity.closeButtonVisible = visible;
    }

    public static void d(InterstitialAdActivity activity, ViewDelegateStorage storage) {
        activity.viewDelegateStorage = storage;
    }
}
