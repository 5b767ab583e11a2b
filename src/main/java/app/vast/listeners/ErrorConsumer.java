/*
 * Routes each value a parser reports into one shared list, choosing the handling by the kind fixed
 * at construction. Some kinds add the value directly and others hand an exception to a parser's
 * helper with the list. The value's runtime type must match what the kind expects, or the cast
 * throws ClassCastException.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.List;

public final class ErrorConsumer implements Consumer {

    public final int kind;
    public final List target;

    public ErrorConsumer(final List target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Kinds 0 and 2 add a ParseError, 3 adds every element of a List, and 1, 4 and 5 pass an
        // Exception to the Extension, MediaFile and ViewableImpression helpers. Any other kind
        // adds the value as a String.
        switch (this.kind) {
            default: {
                this.target.add((String)value);
                return;
            }
            case 5: {
                ViewableImpressionParser.b(this.target, (Exception)value);
                return;
            }
            case 4: {
                MediaFileParser.c(this.target, (Exception)value);
                return;
            }
            case 3: {
                this.target.addAll((List)value);
                return;
            }
            case 2: {
                this.target.add((ParseError)value);
                return;
            }
            case 1: {
                ExtensionParser.b(this.target, (Exception)value);
                return;
            }
            case 0: {
                this.target.add((ParseError)value);
                return;
            }
        }
    }
}
