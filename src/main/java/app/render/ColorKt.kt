package app.render

/**
 * Colours packed as Longs: the ARGB int in the high 32 bits, as the text painter reads them.
 */
object ColorKt {
    const val BLACK: Long = 0xFF000000L shl 32

    const val WHITE: Long = 0xFFFFFFFFL shl 32

    @JvmStatic
    fun toArgb(color: Long): Int = (color ushr 32).toInt()
}
