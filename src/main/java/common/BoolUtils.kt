package common

/**
 * Reads loosely typed flags: only a Boolean true counts as true; null and anything else are false.
 */
object BoolUtils {
    @JvmStatic
    fun isTrue(value: Any?): Boolean = value == true
}
