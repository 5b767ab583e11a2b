/*
 * Lazy log message reporting the sub-tab position being refreshed.
 */
package app.topics2

class LogSubTabPosition(
    val position: Int
) : () -> Any {
    override fun invoke(): Any {
        return "refreshSubTabPage: curPosition: $position"
    }
}
