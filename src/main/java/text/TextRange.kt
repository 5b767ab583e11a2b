/*
 * Wraps a range packed into a Long, with the start in the upper 32 bits and the end in the lower
 * 32. Static helpers unpack it without allocating. A start greater than the end marks a reversed
 * range.
 */
package text

import app.render.BitUtil
import kotlin.math.max
import kotlin.math.min

class TextRange(val packed: Long) {

    override fun equals(other: Any?): Boolean {
        return other is TextRange && this.packed == other.packed
    }

    override fun hashCode(): Int {
        // Folds the upper half into the lower half with xor, so both indices affect the hash.
        return (packed xor (packed ushr 32)).toInt()
    }

    override fun toString(): String {
        return describe(packed)
    }

    companion object {

        val ZERO: Long = BitUtil.packInts(0, 0)

        fun equal(a: Long, b: Long): Boolean {
            return a == b
        }

        /**
         * For example, (3,3) is collapsed; (5,2) is reversed, with minIndex 2 and maxIndex 5.
         */
        fun isCollapsed(l: Long): Boolean = (l shr 32).toInt() == (l.toInt())

        fun minIndex(l: Long) = min((l shr 32).toInt(), (l.toInt()))

        fun maxIndex(l: Long) = max((l shr 32).toInt(), (l.toInt()))

        fun isReversed(l: Long): Boolean = (l shr 32).toInt() > (l.toInt())

        fun describe(l: Long): String = buildString {
            append("TextRange(")
            append((l shr 32).toInt())
            append(", ")
            append(l.toInt())
            append(')')
        }
    }
}
