// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.adapters.admob.nativead;

import com.smaato.sdk.nativead.NativeAdRenderer;

/** The native ad's assets as AdMob reads them. */
public final class AdMobUnifiedAdMapper {
    public final NativeAdRenderer renderer;
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private Double starRating;

    public AdMobUnifiedAdMapper(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }
}
