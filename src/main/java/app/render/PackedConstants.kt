package app.render

object PackedConstants {
    /**
     * A plain int constant exposed as a field for Java callers.
     */
    @JvmField
    val zero = 0

    // Two 0.5f values packed into one Long: the first in the high 32 bits, the second in the low 32 bits
    @JvmField
    val packedHalves: Long = java.lang.Float.floatToIntBits(0.5F).toLong() shl 32 or
        (java.lang.Float.floatToIntBits(0.5F).toLong() and 0xffffffffL)
}
