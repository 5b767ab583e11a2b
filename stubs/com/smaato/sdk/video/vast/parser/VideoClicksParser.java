// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.List;

/** Pieces of the VideoClicks element parser. */
public final class VideoClicksParser {
    public static void a(List values, List errors, ParseResult result) {
        ParseResult.collect(values, errors, result);
    }

    public static void c(VideoClicks.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setClickThrough((VastBeacon) result.value);
        }
    }
}
