/*
 * Supplies the log message posted when the bottom banner is removed.
 */
package app.home2

object RemoveBottomAdLog : () -> Any {
    override fun invoke(): Any {
        return "MainT:: removeBottomAd: "
    }
}
