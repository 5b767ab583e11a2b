// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public final class DiRegistry {
    final Map<Class<?>, ClassFactory<?>> factories = new HashMap<>();

    public <T> void registerFactory(Class<T> type, ClassFactory<T> factory) {
        factories.put(type, factory);
    }
}
