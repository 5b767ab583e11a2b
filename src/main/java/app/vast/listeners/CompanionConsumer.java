/*
 * Adapts the SDK Consumer interface to CompanionParser.f. It captures a parser, five lists and a
 * companion builder, and forwards them with each value received. The captured lists are shared
 * with the caller, so anything f adds is visible there once parsing ends.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionConsumer implements Consumer {

    public final RegistryXmlParser parser;
    public final List errors;
    public final List companions;
    public final List trackers;
    public final List extensions;
    public final Companion.Builder builder;
    public final List results;

    /**
     * The second list parameter is typed as List, not ArrayList. The fields keep constructor
     * order, and accept passes them in that same order.
     */
    public CompanionConsumer(final RegistryXmlParser registryXmlParser, final ArrayList list, final List list2, final ArrayList list3, final ArrayList list4, final Companion.Builder builder, final ArrayList list5) {
        this.parser = registryXmlParser;
        this.errors = list;
        this.companions = list2;
        this.trackers = list3;
        this.extensions = list4;
        this.builder = builder;
        this.results = list5;
    }

    @Override
    public final void accept(final Object value) {
        // Each value must be a String, or the cast throws ClassCastException before f runs.
        CompanionParser.f(this.parser, this.errors, this.companions, this.trackers, this.extensions, this.builder, this.results, (String)value);
    }
}
