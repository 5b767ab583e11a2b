/*
 * A singleton function that returns the fixed log prefix "playTrigger: ".
 */
package trigger

object PlayTriggerLog : () -> String {
    override fun invoke(): String = ("playTrigger: ")
}
