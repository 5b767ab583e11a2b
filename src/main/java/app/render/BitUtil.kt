package app.render

import androidx.compose.ui.geometry.Rect
import app.geometry.SizeUtil

/**
 * Small packing and copying helpers. An instance carries no state; it serves as the value a
 * composition local provides.
 */
class BitUtil {
    companion object {
        /** a in the high 32 bits, b in the low 32 bits, e.g. (2, 5) for TextRange(2, 5). */
        @JvmStatic
        fun packInts(a: Int, b: Int): Long = (a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFFL)

        /** The rectangle at the packed offset with the packed size. */
        @JvmStatic
        fun rect(offset: Long, size: Long): Rect {
            val left = SizeUtil.width(offset)
            val top = SizeUtil.height(offset)
            return Rect(left, top, left + SizeUtil.width(size), top + SizeUtil.height(size))
        }

        /** A new ArrayList with the elements in iteration order. */
        @JvmStatic
        fun <T> toArrayList(elements: Collection<T>): ArrayList<T> = ArrayList(elements)
    }
}
