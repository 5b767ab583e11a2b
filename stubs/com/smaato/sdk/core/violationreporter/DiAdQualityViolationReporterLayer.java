// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.violationreporter;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiAdQualityViolationReporterLayer {
    private DiAdQualityViolationReporterLayer() {
    }

    public static void b(DiRegistry registry) {
        registry.registerFactory(DiAdQualityViolationReporterLayer.class,
                diConstructor -> new DiAdQualityViolationReporterLayer());
    }
}
