/*
 * Orders Comparable values by natural order; reversed() returns DescendingComparator rather than a
 * wrapper.
 */
package app.sort

import java.util.Comparator

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
