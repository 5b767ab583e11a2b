package app.geometry

/**
 * Points are packed into one Long: x's float bits in the high 32 bits, y's in the low 32 bits.
 */
object Point {
    /** (0, 0): both halves are the bits of 0f. */
    const val ORIGIN: Long = 0L
}
