/*
 * Supplies the fixed log message written when a navigation tab is reselected.
 */
package app.home2

object LogTabReselected : Function0<String> {
    override fun invoke(): String {
        return "onTabReselected: "
    }
}
