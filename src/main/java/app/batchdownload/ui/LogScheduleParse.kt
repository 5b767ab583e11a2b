/*
 * Supplies a fixed log message for scheduling a parse, built only when invoke is called.
 */
package app.batchdownload.ui

internal object LogScheduleParse : Function0<Any> {
    override fun invoke() = "Personal:: =========>schedule parse"
}
