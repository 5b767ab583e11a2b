/*
 * Supplies the same fixed interrupted-wait message as InterruptLog, as a separate singleton.
 */
package app.soldedex

object InterruptedLogMessage : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse  await interruption !"
    }
}
