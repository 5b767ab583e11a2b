// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;

import java.util.Collections;

/** Hands an MRAID command, with no parameters, to the command handler. */
public final class MraidJsMethods {
    public static final String CLOSE = "close";
    public static final String UNLOAD = "unload";

    @SuppressWarnings("unchecked")
    public static void f(String command, BiConsumer handler) {
        handler.accept(command, Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public static void h(BiConsumer handler) {
        handler.accept(CLOSE, Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    public static void m(BiConsumer handler) {
        handler.accept(UNLOAD, Collections.emptyMap());
    }
}
