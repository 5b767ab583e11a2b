// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** Reads VAST elements from an XmlPullParser positioned on a start tag. */
public final class RegistryXmlParser {
    private final XmlPullParser parser;

    public RegistryXmlParser(XmlPullParser parser) {
        this.parser = parser;
    }

    /** Reads the text of the current element and moves past its end tag. */
    public void parseString(Consumer<String> onValue, Consumer<Exception> onError) {
        try {
            onValue.accept(parser.nextText().trim());
        } catch (XmlPullParserException | IOException e) {
            onError.accept(e);
        }
    }

    /** Moves past the end tag of the current element, skipping its children. */
    public void skipCurrentTag(Consumer<Exception> onError) {
        try {
            int depth = 1;
            while (depth != 0) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    return;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            onError.accept(e);
        }
    }

    /** Parses a numeric attribute value. */
    public static Object c(String text) {
        return Float.valueOf(text.trim());
    }
}
