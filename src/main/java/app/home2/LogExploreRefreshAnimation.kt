/*
 * Supplies the fixed log message for the start of the explore refresh animation.
 */
package app.home2

object LogExploreRefreshAnimation : Function0<String> {
    override fun invoke(): String = "showExploreRefreshState: startAnimation"
}
