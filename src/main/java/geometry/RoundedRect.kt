package geometry

/**
 * The corners of a rounded rectangle; each radius is packed as [CornerRadii] reads it.
 */
class RoundedRect(
    val topLeftRadius: Long,
    val topRightRadius: Long,
    val bottomRightRadius: Long,
    val bottomLeftRadius: Long
)
