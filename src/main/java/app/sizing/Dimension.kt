package app.sizing

/**
 * Represents a single measured dimension.
 *
 * @see Size2
 */
sealed class Dimension {

    /** Represents a dimension in pixels. */
    data class Px(val px: Int) : Dimension() {
        init {
            // Zero or negative sizes are rejected, so callers turn those cases into null or
            // Undefined first.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Prints the bare number, so Size2 shows e.g. width=100.
         */
        override fun toString(): String {
            return px.toString()
        }
    }

    /** Represents a dimension without a fixed pixel value. */
    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
