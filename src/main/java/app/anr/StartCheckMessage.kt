/*
 * Returns a fixed start-check log text whenever it is invoked.
 */
package app.anr

object StartCheckMessage : () -> Any {
    override fun invoke(): Any {
        return "CheckAnr:: startCheck: "
    }

}
