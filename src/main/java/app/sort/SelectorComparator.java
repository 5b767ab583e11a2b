/*
 * Orders objects by a list of key selectors, moving on to the next selector only when the current
 * one ties.
 */
package app.sort;

import com.vungle.warren.utility.e_2;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorComparator implements Comparator {
    public final Function1[] selectors;

    public SelectorComparator(Function1[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function1[] selectors = this.selectors;
        Intrinsics.checkNotNullParameter(selectors, "$selectors");
        int i = 0;
        // The first selector whose values differ decides the order.
        for (Function1 selector : selectors) {
            // Each selector's value is cast to Comparable, so a selector returning anything else
            // throws ClassCastException.
            int result = e_2.h((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
            if (result != 0) {
                return result;
            }
        }
        // Zero means all selectors tied, which is also the result for an empty selector array.
        return i;
    }
}
