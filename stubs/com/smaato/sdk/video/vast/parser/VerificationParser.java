// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

/** Pieces of the Verification element parser. */
public final class VerificationParser {
    public static void a(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void b(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Verification", exception));
    }

    /** One child element of Verification. */
    @SuppressWarnings("unchecked")
    public static void e(RegistryXmlParser parser, List resources, List errors, Verification.Builder builder, String name) {
        com.smaato.sdk.core.util.fi.Consumer<Exception> onError = e -> errors.add(ParseError.buildFrom(name, e));
        if ("JavaScriptResource".equals(name) || "ExecutableResource".equals(name)) {
            parser.parseString(resources::add, onError);
        } else {
            parser.skipCurrentTag(onError);
        }
    }

    public static void f(Verification.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setTrackingEvents((List) result.value);
        }
    }
}
