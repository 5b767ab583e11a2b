// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core;

import android.app.Application;

/** Initialisation always succeeds; it only records what it was given. No request is made. */
public final class SmaatoSdk {
    private static volatile boolean initialized;
    private static volatile String publisherId;
    private static volatile Config config;

    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId) {
        if (application == null || publisherId == null || publisherId.isEmpty()) {
            return;
        }
        SmaatoSdk.config = config == null ? Config.builder().build() : config;
        SmaatoSdk.publisherId = publisherId;
        initialized = true;
    }
}
