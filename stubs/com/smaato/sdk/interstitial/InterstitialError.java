// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    NO_AD_AVAILABLE,
    INTERNAL_ERROR
}
