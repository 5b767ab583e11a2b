/*
 * A singleton function that returns the fixed log prefix "checkShow: ".
 */
package trigger

object CheckShowLog : () -> String {
    override fun invoke(): String = ("checkShow: ")
}
