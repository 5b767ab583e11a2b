// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    private Threads() {
    }

    /** Runs the action, then marks it done. */
    public static void b(Runnable action, AtomicBoolean done) {
        action.run();
        done.set(true);
    }
}
