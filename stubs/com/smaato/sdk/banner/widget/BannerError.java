// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE
}
