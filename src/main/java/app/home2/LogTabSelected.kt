/*
 * Supplies the fixed log message written when a navigation tab is selected.
 */
package app.home2

object LogTabSelected : Function0<String> {
    override fun invoke(): String {
        return "onTabSelected: "
    }
}
