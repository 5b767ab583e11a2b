package com.applovin.exoplayer2.l;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

/**
 * The app's own analytics shortcuts that R8 merged into this package.
 */
public final class b0_2 {

    private b0_2() {
    }

    /** A new Bundle holding the one string entry. */
    public static Bundle e(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Sends the event to Firebase Analytics and returns the matching log-bus message, which reads
     * "logEvent: <logName>, bundle: <logParams>" when the bus prints it.
     */
    public static Function0<String> f(FirebaseAnalytics analytics, String name, Bundle params,
                                      final String logName, final Bundle logParams) {
        analytics.logEvent(name, params);
        return new Function0<String>() {
            @Override
            public String invoke() {
                return "logEvent: " + logName + ", bundle: " + logParams;
            }
        };
    }
}
