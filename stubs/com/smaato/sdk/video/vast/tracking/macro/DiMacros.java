// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiMacros {
    public static void o(DiRegistry registry) {
        registry.registerFactory(DiMacros.class, diConstructor -> new DiMacros());
    }
}
