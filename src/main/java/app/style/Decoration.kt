/*
 * Decorations combine into one bit mask, and equality and hashing use only that mask, so instances
 * with the same bits count as equal.
 */
package app.style

/**
 * Text decoration flags: 1 underline, 2 line-through.
 */
class Decoration(val mask: Int) {
    /**
     * True when every bit of other is already set here: mask 3 contains UNDERLINE (1), and NONE
     * (0) is contained in every decoration.
     */
    fun contains(other: Decoration): Boolean = (mask or other.mask) == mask

    override fun equals(other: Any?): Boolean = other is Decoration && other.mask == mask

    override fun hashCode(): Int = mask

    companion object {
        @JvmField
        val NONE = Decoration(0)

        @JvmField
        val UNDERLINE = Decoration(1)

        @JvmField
        val LINE_THROUGH = Decoration(2)
    }
}
