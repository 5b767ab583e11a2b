package app.overflow

/**
 * Text overflow modes are plain ints: 1 clip, 2 ellipsis, 3 visible.
 */
object Overflows {
    @JvmStatic
    fun isSame(a: Int, b: Int): Boolean = a == b
}
