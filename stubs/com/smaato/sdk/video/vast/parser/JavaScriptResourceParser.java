// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

/** Pieces of the JavaScriptResource element parser. */
public final class JavaScriptResourceParser {
    public static void a(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("JavaScriptResource", exception));
    }
}
