package app.paint

/**
 * A colour packed into a Long, ARGB in the high 32 bits. Unspecified (16) is no colour at all.
 */
class Color(val value: Long) {

    val argb: Int get() = (value ushr 32).toInt()

    override fun equals(other: Any?): Boolean = other is Color && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Color(0x${Integer.toHexString(argb)})"

    companion object {
        const val Unspecified: Long = 16L

        @JvmStatic
        fun isSameColor(a: Long, b: Long): Boolean = a == b
    }
}
