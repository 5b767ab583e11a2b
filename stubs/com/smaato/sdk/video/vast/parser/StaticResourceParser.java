// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

/** Pieces of the StaticResource element parser. */
public final class StaticResourceParser {
    /** The resource URI, without surrounding white space. */
    public static Object a(String text) {
        return text.trim();
    }
}
