// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Collections;

public final class VastTreeBuilder {
    /** Turns a parse result into a VastResult for the callback. */
    @SuppressWarnings("unchecked")
    public static void b(VastTreeBuilder treeBuilder, NonNullConsumer callback, Logger logger, ParseResult result) {
        VastResult.Builder builder = new VastResult.Builder().setValue(result.value);
        if (!result.errors.isEmpty() || result.value == null) {
            logger.error(LogDomain.AD, "VAST parsing failed with %d error(s)", result.errors.size());
            builder.addErrors(Collections.singleton(WrapperResolver.XML_PARSING_ERROR));
        }
        callback.accept(builder.build());
    }
}
