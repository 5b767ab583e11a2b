// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

/** Pieces of the Wrapper element parser. */
public final class WrapperParser {
    public static void a(Wrapper.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setAdSystem((AdSystem) result.value);
        }
    }

    public static void b(Wrapper.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setViewableImpression((ViewableImpression) result.value);
        }
    }

    public static void c(Wrapper.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setAdVerifications((List) result.value);
        }
    }

    public static void f(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Wrapper", exception));
    }

    public static void h(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Wrapper", exception));
    }

    public static void i(Wrapper.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setCreatives((List) result.value);
        }
    }
}
