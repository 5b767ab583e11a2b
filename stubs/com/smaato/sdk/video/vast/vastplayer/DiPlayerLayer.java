// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiPlayerLayer {
    public static void s(DiRegistry registry) {
        registry.registerFactory(DiPlayerLayer.class, diConstructor -> new DiPlayerLayer());
    }
}
