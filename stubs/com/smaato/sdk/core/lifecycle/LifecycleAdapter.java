// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

/** Adapts a Lifecycle for observers; the static methods forward one event to one observer. */
public final class LifecycleAdapter {
    public final Lifecycle lifecycle;

    public LifecycleAdapter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public static void d(LifecycleAdapter adapter, Lifecycle.Observer observer) {
        observer.onResume(adapter.lifecycle);
    }

    public static void f(LifecycleAdapter adapter, Lifecycle.Observer observer) {
        observer.onPause(adapter.lifecycle);
    }
}
