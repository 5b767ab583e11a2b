// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.nativead;

public enum NativeAdError {
    NO_AD_AVAILABLE,
    INTERNAL_ERROR
}
