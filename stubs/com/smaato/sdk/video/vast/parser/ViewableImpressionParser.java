// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

/** Pieces of the ViewableImpression element parser. */
public final class ViewableImpressionParser {
    public static void b(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("ViewableImpression", exception));
    }
}
