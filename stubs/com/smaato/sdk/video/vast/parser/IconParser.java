// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.IconClicks;

import java.util.List;

/** Pieces of the Icon element parser. */
public final class IconParser {
    public static void a(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Icon", exception));
    }

    public static void f(List errors, Exception exception) {
        errors.add(ParseError.buildFrom("Icon", exception));
    }

    /** One child element of Icon. */
    @SuppressWarnings("unchecked")
    public static void b(RegistryXmlParser parser, List resources, List clicks, List viewTrackings, List errors,
            List trackings, Icon.Builder builder, String name) {
        com.smaato.sdk.core.util.fi.Consumer<Exception> onError = e -> errors.add(ParseError.buildFrom(name, e));
        switch (name) {
            case "StaticResource":
            case "IFrameResource":
            case "HTMLResource":
                parser.parseString(resources::add, onError);
                break;
            case "IconViewTracking":
                parser.parseString(viewTrackings::add, onError);
                break;
            default:
                parser.skipCurrentTag(onError);
                break;
        }
    }

    public static void g(Icon.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setIconClicks((IconClicks) result.value);
        }
    }
}
