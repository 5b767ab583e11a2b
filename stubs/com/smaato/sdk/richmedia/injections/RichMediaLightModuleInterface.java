// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public final class RichMediaLightModuleInterface implements SimpleModuleInterface {
    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {
        registry.registerFactory(RichMediaLightModuleInterface.class, diConstructor -> module);
    }

    public static void l(DiRegistry registry) {
        registry.registerFactory(RichMediaLightModuleInterface.class, diConstructor -> new RichMediaLightModuleInterface());
    }

    public static Object m(RichMediaLightModuleInterface module, DiConstructor diConstructor) {
        return module;
    }
}
