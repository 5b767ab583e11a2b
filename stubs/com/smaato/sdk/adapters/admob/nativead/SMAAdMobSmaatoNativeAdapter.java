// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.adapters.admob.nativead;

public final class SMAAdMobSmaatoNativeAdapter {
    public SMAAdMobNativeAd nativeAd;

    /** Destroyed: drops the loaded ad. */
    public static void b(SMAAdMobSmaatoNativeAdapter adapter) {
        if (adapter.nativeAd != null) {
            SMAAdMobNativeAd.e(adapter.nativeAd);
            adapter.nativeAd = null;
        }
    }
}
