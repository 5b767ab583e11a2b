package geometry

/**
 * Corner radii packed in a Long: the x radius float's bits in the high 32 bits, the y radius's in
 * the low 32 bits.
 */
object CornerRadii {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
