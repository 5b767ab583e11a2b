// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;

import java.util.List;

/** Pieces of the Extension element parser. */
public final class ExtensionParser {
    /** One child element of Extension; none is modelled beyond its verifications, so it is skipped. */
    public static void a(RegistryXmlParser parser, Extension.Builder builder, List extensions, String name) {
        parser.skipCurrentTag(e -> extensions.add(ParseError.buildFrom(name, e)));
    }

    public static void b(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Extension", exception));
    }

    public static void c(Extension.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setAdVerifications((List) result.value);
        }
    }
}
