// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.List;

/** Pieces of the Linear element parser. */
public final class LinearParser {
    public static void b(Linear.Builder builder, List errors, ParseResult result) {
        errors.addAll(result.errors);
        if (result.value != null) {
            builder.setVideoClicks((VideoClicks) result.value);
        }
    }
}
