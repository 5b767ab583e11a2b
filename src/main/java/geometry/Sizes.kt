package geometry

/**
 * Sizes packed in a Long: the width float's bits in the high 32 bits, the height's in the low 32
 * bits.
 */
object Sizes {
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
