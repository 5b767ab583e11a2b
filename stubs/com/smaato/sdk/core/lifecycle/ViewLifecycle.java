// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

/** Lifecycle of an attached View; the static method forwards the detach to one observer. */
public final class ViewLifecycle extends Lifecycle {
    public static void a(ViewLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onDestroy(lifecycle);
    }
}
