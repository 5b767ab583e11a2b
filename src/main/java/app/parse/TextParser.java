package app.parse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Builds a Document from a string with jsoup's HTML parser.
 */
public final class TextParser {

    public static Document parse(final String string) {
        // The loop over jsoup's tokeniser and HTML tree builder that stood here is jsoup's own
        // parse of a string with an empty base URI; those parser internals are not public, so the
        // library's entry point runs it.
        return Jsoup.parse(string);
    }
}
