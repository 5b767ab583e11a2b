// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Set;

/** Follows VAST wrappers to the ad they point at. */
public final class WrapperResolver {
    /** VAST error 100: XML parsing error. */
    public static final int XML_PARSING_ERROR = 100;

    public static Integer mapParseError(ParseError error) {
        return error == null ? null : XML_PARSING_ERROR;
    }

    /** One wrapper step finished: its result joins the builder and the whole result goes on. */
    @SuppressWarnings("unchecked")
    public static void onWrapperResult(Set visited, VastResult.Builder builder, ParseResult parseResult,
            NonNullConsumer callback, VastResult result) {
        builder.addErrors(result.errors);
        if (result.value != null) {
            builder.setValue(result.value);
        }
        if (!parseResult.errors.isEmpty()) {
            builder.addErrors(java.util.Collections.singleton(XML_PARSING_ERROR));
        }
        callback.accept(builder.build());
    }
}
