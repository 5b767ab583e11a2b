/*
 * A list of jsoup Elements with helpers that read or render the whole group. attr takes the first
 * hit, while html, text and toString join per-element output through jsoup's pooled StringBuilder.
 */
package selector;

import org.jsoup.internal.StringUtil;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class Elements extends ArrayList<Element> {


    public Elements(int i) {
        super(i);
    }

    public Elements(Collection collection) {
        super(collection);
    }

    public final String attr(String str) {
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element next = it.next();
            // Returns the value from the first element that has the attribute, or an empty string
            // when no element has it or the list is empty.
            if (next.hasAttr(str)) {
                return next.attr(str);
            }
        }
        return "";
    }

    public final Object clone() {
        Elements elements = new Elements(size());
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            // Each element is copied with Element.clone, which copies its subtree, so the returned
            // list is not tied to the original nodes.
            elements.add(it.next().clone());
        }
        return elements;
    }

    public final String html() {
        StringBuilder sb = StringUtil.borrowBuilder();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element next = it.next();
            // A separator is added only once the builder holds text. Leading empty outputs
            // therefore add nothing, but middle ones do: texts "a", "", "b" give "a  b" with two
            // spaces.
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(next.html());
        }
        return StringUtil.releaseBuilder(sb);
    }

    public final String text() {
        StringBuilder sb = StringUtil.borrowBuilder();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element next = it.next();
            if (sb.length() != 0) {
                sb.append(" ");
            }
            sb.append(next.text());
        }
        return StringUtil.releaseBuilder(sb);
    }

    public final String toString() {
        StringBuilder sb = StringUtil.borrowBuilder();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element next = it.next();
            if (sb.length() != 0) {
                sb.append("\n");
            }
            // Uses outerHtml, so each element's own tag is included, unlike html, which gives only
            // its contents.
            sb.append(next.outerHtml());
        }
        return StringUtil.releaseBuilder(sb);
    }

    public Elements() {
    }
}
