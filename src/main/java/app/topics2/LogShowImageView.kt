/*
 * Lazy log message pairing an adapter position with its displayed source.
 */
package app.topics2

class LogShowImageView(
    val position: Int,
    val display: String
) : () -> Any? {
    override fun invoke(): Any? {
        return "showImageView: position: $position, display: $display"
    }
}
