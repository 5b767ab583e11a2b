/*
 * Routes each value into one shared list by a fixed kind, as a set of Consumer lambdas would. It
 * has its own mapping of kinds to value types. A value whose runtime type does not match its kind
 * makes the cast throw ClassCastException.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class ErrorListConsumer implements Consumer {

    public final int kind;
    public final List target;

    public ErrorListConsumer(final List target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Kind 0 adds all of a List, 1 and 5 add a ParseError, and 3 adds a String. Kinds 2, 4 and
        // 6 pass an Exception to the Icon, JavaScriptResource and Verification helpers. Any other
        // kind, e.g. 7 or -1, sends an Exception to WrapperParser.f.
        switch (this.kind) {
            default: {
                WrapperParser.f(this.target, (Exception)value);
                return;
            }
            case 6: {
                VerificationParser.b(this.target, (Exception)value);
                return;
            }
            case 5: {
                this.target.add((ParseError)value);
                return;
            }
            case 4: {
                JavaScriptResourceParser.a(this.target, (Exception)value);
                return;
            }
            case 3: {
                this.target.add((String)value);
                return;
            }
            case 1: {
                this.target.add((ParseError)value);
                return;
            }
            case 2: {
                IconParser.a(this.target, (Exception)value);
                return;
            }
            case 0: {
                this.target.addAll((List)value);
                return;
            }
        }
    }
}
