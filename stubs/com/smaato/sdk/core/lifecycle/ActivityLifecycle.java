// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

/** Lifecycle of one Activity; the static methods forward one event to one observer. */
public final class ActivityLifecycle extends Lifecycle {
    public static void c(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onStart(lifecycle);
    }

    public static void e(ActivityLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onStop(lifecycle);
    }
}
