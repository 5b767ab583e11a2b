/*
 * Serves two parsing contexts with one Consumer class. The constructor used fixes the kind and the
 * builder's type together. Kind 0 comes with an IconClicks builder and goes to IconClicksParser.a,
 * and kind 1 comes with a Verification builder and goes to VerificationParser.e.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.ArrayList;
import java.util.List;

public final class IconClicksConsumer implements Consumer {

    /**
     * Only the constructors set this, to 0 or 1, so the if/else in accept covers every instance.
     */
    public final int kind;
    public final RegistryXmlParser parser;
    /**
     * Stored as Object because its type depends on the constructor. It is cast back in accept
     * according to kind.
     */
    public final Object builder;
    public final List clicks;
    public final List resources;

    public IconClicksConsumer(final RegistryXmlParser parser, final IconClicks.Builder builder, final ArrayList clicks, final ArrayList list) {
        this.kind = 0;
        this.parser = parser;
        this.builder = builder;
        this.clicks = clicks;
        this.resources = list;
    }

    /**
     * Takes the builder last, unlike the first constructor, so the two overloads differ by
     * parameter order.
     */
    public IconClicksConsumer(final RegistryXmlParser parser, final ArrayList clicks, final ArrayList list, final Verification.Builder builder) {
        this.kind = 1;
        this.parser = parser;
        this.clicks = clicks;
        this.resources = list;
        this.builder = builder;
    }

    @Override
    public final void accept(final Object value) {
        final int kind = this.kind;
        final List clicks = this.clicks;
        final Object builder = this.builder;
        final RegistryXmlParser parser = this.parser;
        // The Verification path also passes the list in the same position as the IconClicks path,
        // only with the builder after the lists.
        if (kind != 0) {
            VerificationParser.e(parser, clicks, this.resources, (Verification.Builder)builder, (String)value);
        }
        else {
            IconClicksParser.a(parser, (IconClicks.Builder)builder, clicks, this.resources, (String)value);
        }
    }
}
