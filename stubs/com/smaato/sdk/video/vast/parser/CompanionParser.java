// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

/** Pieces of the Companion element parser. */
public final class CompanionParser {
    public static void d(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Companion", exception));
    }

    /** One child element of Companion: click-through text goes to the builder, trackers and other text to their lists, the rest is skipped. */
    @SuppressWarnings("unchecked")
    public static void f(RegistryXmlParser parser, List errors, List clickTrackings, List creativeViewTrackings,
            List extensions, Companion.Builder builder, List resources, String name) {
        com.smaato.sdk.core.util.fi.Consumer<Exception> onError = e -> errors.add(ParseError.buildFrom(name, e));
        switch (name) {
            case "CompanionClickThrough":
                parser.parseString(builder::setCompanionClickThrough, onError);
                break;
            case "CompanionClickTracking":
                parser.parseString(clickTrackings::add, onError);
                break;
            case "StaticResource":
            case "IFrameResource":
            case "HTMLResource":
                parser.parseString(resources::add, onError);
                break;
            default:
                parser.skipCurrentTag(onError);
                break;
        }
    }

    public static void j(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
