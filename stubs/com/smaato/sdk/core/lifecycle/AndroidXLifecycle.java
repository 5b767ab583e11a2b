// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.lifecycle;

/** Lifecycle backed by an AndroidX lifecycle; the static methods forward one event to one observer. */
public final class AndroidXLifecycle extends Lifecycle {
    public static void a(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onCreate(lifecycle);
    }

    public static void c(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onStart(lifecycle);
    }

    public static void d(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onResume(lifecycle);
    }

    public static void e(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onPause(lifecycle);
    }

    public static void g(AndroidXLifecycle lifecycle, Lifecycle.Observer observer) {
        observer.onDestroy(lifecycle);
    }
}
