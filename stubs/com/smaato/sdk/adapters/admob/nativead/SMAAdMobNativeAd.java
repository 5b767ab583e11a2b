// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.adapters.admob.nativead;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;

/** A Smaato native ad loaded for AdMob mediation. */
public final class SMAAdMobNativeAd {
    public static final String ERROR_DOMAIN = "com.smaato.sdk.adapters.admob";

    public NativeAdRenderer renderer;
    public Object mediationCallback;

    /** Loaded: hands the mapped ad to AdMob. */
    @SuppressWarnings("unchecked")
    public static void b(SMAAdMobNativeAd ad, NativeAdRenderer renderer, MediationAdLoadCallback callback) {
        ad.renderer = renderer;
        ad.mediationCallback = callback.onSuccess(new AdMobUnifiedAdMapper(renderer));
    }

    /** The request could not be made. */
    public static void c(SMAAdMobNativeAd ad, String message, MediationAdLoadCallback callback) {
        callback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, ERROR_DOMAIN));
    }

    public static void d(SMAAdMobNativeAd ad, NativeAdError error, String message, MediationAdLoadCallback callback) {
        int code = error == NativeAdError.NO_AD_AVAILABLE ? AdRequest.ERROR_CODE_NO_FILL : AdRequest.ERROR_CODE_INTERNAL_ERROR;
        callback.onFailure(new AdError(code, message, ERROR_DOMAIN));
    }

    /** Destroyed: the renderer lets go of its view. */
    public static void e(SMAAdMobNativeAd ad) {
        if (ad.renderer != null) {
            ad.renderer.onDestroyView();
            ad.renderer = null;
        }
    }
}
