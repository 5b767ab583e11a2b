/*
 * Returns a fixed start-print log text whenever it is invoked.
 */
package app.anr

object StartPrintMessage : () -> Any {
    override fun invoke(): Any {
        return "CheckAnr:: startPrint: 开始打印"
    }

}
