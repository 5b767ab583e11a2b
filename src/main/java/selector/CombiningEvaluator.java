/*
 * Combines jsoup evaluators into one. And matches an element only when every child evaluator does,
 * and Or when any one does. Both loops run over the first count entries of evaluators, not over
 * its live size.
 */
package selector;

import org.jsoup.internal.StringUtil;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CombiningEvaluator extends Evaluator {
    public int count = 0;
    public final ArrayList<Evaluator> evaluators;

    public CombiningEvaluator() {
        evaluators = new ArrayList<>();
    }


    public static final class And extends CombiningEvaluator {
        public And(Evaluator... items) {
            this(Arrays.asList(items));
        }

        public And(List list) {
            evaluators.addAll(list);
            // count is fixed from the list at construction. An empty list gives count 0, so And
            // then matches every element.
            count = evaluators.size();
        }


        public final boolean matches(Element root, Element element) {
            for (int i = 0; i < count; i++) {
                if (!evaluators.get(i).matches(root, element)) {
                    return false;
                }
            }
            return true;
        }

        public final String toString() {
            // Parts are joined with a space for And and a comma-space for Or, as in CSS selector
            // group notation.
            return StringUtil.join(evaluators, " ");
        }
    }

    public static final class Or extends CombiningEvaluator {
        public Or() {
        }

        public Or(int i) {
        }


        public final boolean matches(Element root, Element element) {
            for (int i = 0; i < count; i++) {
                if (evaluators.get(i).matches(root, element)) {
                    return true;
                }
            }
            return false;
        }

        public final String toString() {
            return StringUtil.join(evaluators, ", ");
        }
    }
}
