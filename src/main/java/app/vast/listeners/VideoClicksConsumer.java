/*
 * Forwards a parse result and two captured lists to InLineParser.b or VideoClicksParser.a,
 * depending on kind.
 */
package app.vast.listeners;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.List;

public final class VideoClicksConsumer implements NonNullConsumer {

    public final int kind;
    public final List target;
    public final List errors;

    /**
     * Any int is accepted. 0 selects InLineParser.b, and every other value, e.g. 1 or -3, selects
     * VideoClicksParser.a.
     */
    public VideoClicksConsumer(final int kind, final List target, final List errors) {
        this.kind = kind;
        this.target = target;
        this.errors = errors;
    }

    @Override
    public final void accept(final Object value) {
        final int kind = this.kind;
        final List target = this.target;
        final List errors = this.errors;
        // The value must be a ParseResult, or the cast throws ClassCastException before either
        // helper runs.
        final ParseResult parseResult = (ParseResult)value;
        if (kind != 0) {
            VideoClicksParser.a(target, errors, parseResult);
        }
        else {
            InLineParser.b(target, errors, parseResult);
        }
    }
}
