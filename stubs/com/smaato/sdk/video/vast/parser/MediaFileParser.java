// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

/** Pieces of the MediaFile element parser. */
public final class MediaFileParser {
    public static void c(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("MediaFile", exception));
    }
}
