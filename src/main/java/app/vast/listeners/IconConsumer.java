/*
 * Hands each string value to IconParser.b with a captured parser, five lists and an icon builder.
 * The lists belong to the caller, which reads what was collected after parsing.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class IconConsumer implements Consumer {

    public final RegistryXmlParser parser;
    public final List resources;
    public final List clicks;
    public final List views;
    public final List errors;
    public final List trackers;
    public final Icon.Builder builder;

    /**
     * The lists are stored in constructor order, and accept passes them to b in that same order.
     */
    public IconConsumer(final RegistryXmlParser registryXmlParser, final ArrayList list, final ArrayList list2, final ArrayList list3, final ArrayList list4, final ArrayList list5, final Icon.Builder builder) {
        this.parser = registryXmlParser;
        this.resources = list;
        this.clicks = list2;
        this.views = list3;
        this.errors = list4;
        this.trackers = list5;
        this.builder = builder;
    }

    @Override
    public final void accept(final Object value) {
        // A non-String value throws ClassCastException at this cast.
        IconParser.b(this.parser, this.resources, this.clicks, this.views, this.errors, this.trackers, this.builder, (String)value);
    }
}
