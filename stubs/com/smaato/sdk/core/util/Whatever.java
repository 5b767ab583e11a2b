// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.util;

/** A value that carries no information, handed to consumers that only need a signal. */
public final class Whatever {
    public static final Whatever INSTANCE = new Whatever();

    private Whatever() {
    }
}
