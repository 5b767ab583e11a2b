package app.render

/**
 * A text shadow: packed colour, packed offset and blur radius. NONE draws nothing.
 */
class Shadow(val color: Long, val offset: Long, val blurRadius: Float) {

    override fun equals(other: Any?): Boolean =
        other is Shadow && other.color == color && other.offset == offset && other.blurRadius == blurRadius

    override fun hashCode(): Int = (color.hashCode() * 31 + offset.hashCode()) * 31 + blurRadius.hashCode()

    companion object {
        @JvmField
        val NONE = Shadow(ColorKt.BLACK, 0L, 0f)
    }
}
