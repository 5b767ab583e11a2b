/*
 * Supplies the log message posted when the refresh animation starts.
 */
package app.home2

object RefreshAnimStartLog : () -> Any {
    override fun invoke(): Any {
        return "setInRefresh: start anim"
    }
}
