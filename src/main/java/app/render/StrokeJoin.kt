package app.render

inline class StrokeJoin(val value: Int) {
    override fun toString(): String {
        // Values outside 0..2 print as "Unknown" instead of failing.
        return when (value) {
            0 -> "Miter"
            1 -> "Round"
            2 -> "Bevel"
            else -> "Unknown"
        }
    }

    companion object {
        /** Whether two packed values name the same join. */
        fun isSame(value: Int, other: Int): Boolean = value == other
    }
}
