/*
 * Forwards each string value to ExtensionParser.a together with a captured parser, extension
 * builder and list. Results accumulate in the caller's list and builder.
 */
package app.vast.listeners;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionConsumer implements Consumer {

    public final RegistryXmlParser parser;
    public final Extension.Builder builder;
    public final List extensions;

    public ExtensionConsumer(final RegistryXmlParser registryXmlParser, final Extension.Builder builder, final ArrayList list) {
        this.parser = registryXmlParser;
        this.builder = builder;
        this.extensions = list;
    }

    @Override
    public final void accept(final Object value) {
        // A non-String value fails the cast with ClassCastException.
        ExtensionParser.a(this.parser, this.builder, this.extensions, (String)value);
    }
}
