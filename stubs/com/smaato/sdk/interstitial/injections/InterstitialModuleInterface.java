// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;

public final class InterstitialModuleInterface implements SimpleModuleInterface {
    public static Object c(InterstitialModuleInterface module, DiConstructor diConstructor) {
        return module;
    }
}
