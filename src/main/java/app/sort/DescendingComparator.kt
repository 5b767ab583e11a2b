/*
 * Orders Comparable values against natural order by swapping the arguments; reversed() returns
 * AscendingComparator.
 */
package app.sort

import java.util.Comparator

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
