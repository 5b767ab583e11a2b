// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.IconClicks;

import java.util.List;

/** Pieces of the IconClicks element parser. */
public final class IconClicksParser {
    /** One child element of IconClicks. */
    @SuppressWarnings("unchecked")
    public static void a(RegistryXmlParser parser, IconClicks.Builder builder, List clickTrackings, List errors, String name) {
        com.smaato.sdk.core.util.fi.Consumer<Exception> onError = e -> errors.add(ParseError.buildFrom(name, e));
        if ("IconClickThrough".equals(name)) {
            parser.parseString(builder::setIconClickThrough, onError);
        } else if ("IconClickTracking".equals(name)) {
            parser.parseString(clickTrackings::add, onError);
        } else {
            parser.skipCurrentTag(onError);
        }
    }

    public static void b(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }
}
