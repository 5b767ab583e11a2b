/*
 * Forwards each parse result and two captured lists to one of two InLineParser helpers, picked by
 * kind.
 */
package app.vast.listeners;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class InLineResultConsumer implements NonNullConsumer {

    public final int kind;
    public final List target;
    public final List errors;

    /**
     * Any int is accepted. Only zero is special: 0 selects h and every other value selects g.
     */
    public InLineResultConsumer(final int kind, final List target, final List errors) {
        this.kind = kind;
        this.target = target;
        this.errors = errors;
    }

    @Override
    public final void accept(final Object value) {
        final int kind = this.kind;
        final List target = this.target;
        final List errors = this.errors;
        // The value must be a ParseResult, or the cast throws ClassCastException.
        final ParseResult parseResult = (ParseResult)value;
        if (kind != 0) {
            InLineParser.g(target, errors, parseResult);
        }
        else {
            InLineParser.h(target, errors, parseResult);
        }
    }
}
