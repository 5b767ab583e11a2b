/*
 * Holds a native ad and its load error until a MediationAdLoadCallback is supplied. It then passes
 * the ad, the error, a fixed failure message and that callback to SMAAdMobNativeAd.d.
 */
package app.ads6;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdError;

public final class NativeAdFailureConsumer implements Consumer {
    public final SMAAdMobNativeAd nativeAd;
    public final NativeAdError error;

    public NativeAdFailureConsumer(SMAAdMobNativeAd nativeAd, NativeAdError error) {
        this.nativeAd = nativeAd;
        this.error = error;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        // The accepted value must be a MediationAdLoadCallback; any other type throws
        // ClassCastException.
        SMAAdMobNativeAd.d(this.nativeAd, this.error, "NativeAd failed to load.", (MediationAdLoadCallback) value);
    }
}
