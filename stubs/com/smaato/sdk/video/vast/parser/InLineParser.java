// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.ViewableImpression;

import java.util.List;

/** Pieces of the InLine element parser. */
public final class InLineParser {
    public static void b(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void g(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void h(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void f(InLine.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setAdSystem((AdSystem) result.value);
        }
    }

    public static void i(InLine.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setViewableImpression((ViewableImpression) result.value);
        }
    }
}
