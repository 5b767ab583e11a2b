/*
 * Adapts WrapperResolver.mapParseError to NullableFunction by casting the untyped input to
 * ParseError; any other argument type fails with ClassCastException.
 */
package vast.resolve;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseError;

public final class WrapperErrorMapper implements NullableFunction {
    @Override
    public final Object apply(Object parseError) {
        return WrapperResolver.mapParseError((ParseError) parseError);
    }

}
