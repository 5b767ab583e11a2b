/*
 * Captures one wrapper-resolution step's state (visited set, result builder, parse result and
 * final callback) and, when the resolved VastResult arrives, hands it with that state to
 * WrapperResolver.onWrapperResult.
 */
package vast.resolve;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.smaato.sdk.video.vast.buildlight.WrapperResolver;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.HashSet;
import java.util.Set;

public final class WrapperResultConsumer implements NonNullConsumer {
    /**
     * The caller's set is stored by reference, so entries added during resolution are visible to
     * every consumer sharing it.
     */
    public final Set visited;
    public final VastResult.Builder builder;
    public final ParseResult parseResult;
    public final NonNullConsumer callback;

    public WrapperResultConsumer(HashSet visited, VastResult.Builder builder, ParseResult parseResult, NonNullConsumer callback) {
        this.visited = visited;
        this.builder = builder;
        this.parseResult = parseResult;
        this.callback = callback;
    }

    @Override
    public final void accept(Object vastResult) {
        // The consumer adds no logic of its own; the input must be a VastResult or the cast
        // throws.
        WrapperResolver.onWrapperResult(this.visited, this.builder, this.parseResult, this.callback, (VastResult) vastResult);
    }
}
