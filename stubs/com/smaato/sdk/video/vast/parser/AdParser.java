// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

/** Pieces of the Ad element parser. */
public final class AdParser {
    public static void c(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Ad", exception));
    }

    public static void d(Ad.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value instanceof InLine) {
            builder.setInLine((InLine) result.value);
        } else if (result.value instanceof Wrapper) {
            builder.setWrapper((Wrapper) result.value);
        }
    }
}
