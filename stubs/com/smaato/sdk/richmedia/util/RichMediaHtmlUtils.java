// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.util;

public final class RichMediaHtmlUtils {
    /** Appends one character, given by its code point. */
    public static void b(StringBuilder builder, Integer codePoint) {
        builder.appendCodePoint(codePoint);
    }
}
