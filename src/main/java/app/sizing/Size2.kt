package app.sizing

/**
 * A data class to hold the width and height of a view represented as [Dimension]s.
 */
data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /**
         * A static field lets Java callers read it without going through Companion.
         */
        @JvmField
        val UNSPECIFIED = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
