/*
 * A traversal visitor that adds every Element the evaluator accepts to the given Elements list,
 * passing root so the evaluator can judge relative to it.
 */
package selector;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

public final class MatchCollector implements NodeVisitor {

    public final Element root;
    public final Elements collector;
    public final Evaluator evaluator;

    public MatchCollector(Element root, Elements elements, Evaluator matcher) {
        this.root = root;
        this.collector = elements;
        this.evaluator = matcher;
    }

    @Override
    public void head(Node node, int i) {
    }

    @Override
    public void tail(Node node, int i) {
        // Testing in tail records matches in post-order, so for a matching div holding a matching
        // p, p is added before div. Text and other non-Element nodes are skipped.
        if (node instanceof Element) {
            Element element = (Element) node;
            if (evaluator.matches(root, element)) {
                collector.add(element);
            }
        }
    }
}
