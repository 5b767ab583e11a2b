// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public final class VideoModuleInterface implements SimpleModuleInterface {
    public static void N(DiRegistry registry) {
        registry.registerFactory(VideoModuleInterface.class, diConstructor -> new VideoModuleInterface());
    }

    public static void t(VideoModuleInterface module, DiRegistry registry) {
        registry.registerFactory(VideoModuleInterface.class, diConstructor -> module);
    }
}
