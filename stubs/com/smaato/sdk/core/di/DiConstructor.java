// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.di;

public final class DiConstructor {
    private final DiRegistry registry;

    public DiConstructor(DiRegistry registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        ClassFactory<?> factory = registry.factories.get(type);
        return factory == null ? null : (T) factory.get(this);
    }
}
