// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    private DiOMLayer() {
    }

    /** Registers the given plugin as the one the module hands out. */
    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
        registry.registerFactory(ViewabilityPlugin.class, diConstructor -> plugin);
    }
}
