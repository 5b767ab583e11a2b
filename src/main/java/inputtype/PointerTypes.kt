package inputtype

/**
 * Pointer types as the input code keeps them, as ints: 0 unknown, 1 touch, 2 mouse, 3 stylus,
 * 4 eraser.
 */
object PointerTypes {
    @JvmStatic
    fun isSame(type: Int, other: Int): Boolean = type == other
}
