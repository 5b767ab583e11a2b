package app.render.style

/**
 * Draws the outline: width and miter limit in pixels; join 0 miter, 1 round, 2 bevel; cap 0 butt,
 * 1 round, 2 square.
 */
class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val join: Int = 0,
    val cap: Int = 0,
) : DrawStyle() {

    override fun equals(other: Any?): Boolean =
        other is StrokeStyle && other.width == width && other.miter == miter && other.join == join && other.cap == cap

    override fun hashCode(): Int = ((width.hashCode() * 31 + miter.hashCode()) * 31 + join) * 31 + cap
}
