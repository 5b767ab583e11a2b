package com.applovin.exoplayer2.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import admob.AdmobBannerAd;
import ads.AdValueTracker;
import analytics.AnalyticsTracker;

/**
 * Paid-event listener of the app holding two captured objects; c selects the ad kind.
 */
public final class w0_2 implements OnPaidEventListener {
    public final int c;
    public final Object d;
    public final Object e;

    public w0_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Kind 2: an impression of banner d with unit id e earned a value. Logged like the
     * interstitial one: "ad_value" for the impression, then "ad_one_day_value" when the day's
     * total is known.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobBannerAd banner = (AdmobBannerAd) this.d;
        String adUnitId = (String) this.e;
        Context context = banner.getActivity();
        ResponseInfo responseInfo = banner.getAdView().getResponseInfo();
        Bundle bundle = new Bundle();
        bundle.putString("adNetwork", responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
        bundle.putInt("precisionType", adValue.getPrecisionType());
        bundle.putString("unit_id", adUnitId);
        float value = ((float) adValue.getValueMicros()) / 1000000.0f;
        bundle.putFloat("value", value);
        bundle.putString("currency", adValue.getCurrencyCode());
        AnalyticsTracker.logEvent(context, "ad_value", bundle);
        Float accumulate = AdValueTracker.accumulate(context, adUnitId, value);
        if (accumulate != null) {
            Bundle dayBundle = new Bundle();
            dayBundle.putFloat("value_1day", accumulate.floatValue());
            AnalyticsTracker.logEvent(context, "ad_one_day_value", dayBundle);
        }
    }
}
