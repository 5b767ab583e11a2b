package geometry

/**
 * Offsets packed in a Long: the x float's bits in the high 32 bits, y's in the low 32 bits.
 */
object Offsets {
    /** The origin; both floats are 0.0f, whose bits are all zero. */
    const val zero: Long = 0L

    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)

    /** Component-wise a - b. */
    @JvmStatic
    fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))
}
