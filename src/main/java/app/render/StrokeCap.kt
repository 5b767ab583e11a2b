package app.render

inline class StrokeCap(val value: Int) {
    override fun toString(): String {
        // Values outside 0..2 print as "Unknown" instead of failing.
        return when (value) {
            0 -> "Butt"
            1 -> "Round"
            2 -> "Square"
            else -> "Unknown"
        }
    }

    companion object {
        /** Whether two packed values name the same cap. */
        fun isSame(value: Int, other: Int): Boolean = value == other
    }
}
