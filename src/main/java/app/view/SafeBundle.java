/*
 * Keeps a clone of the given Bundle, so later puts or removes on the caller's Bundle don't reach
 * it.
 */
package app.view;

import android.os.Bundle;

// Wraps a copy of a Bundle.
public final class SafeBundle {

    public static final com.google.firebase.perf.logging.AndroidLogger logger = com.google.firebase.perf.logging.AndroidLogger.getInstance();
    public final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
