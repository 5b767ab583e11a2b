/*
 * Lazily supplies a fixed log message for an interrupted parse wait.
 */
package app.soldedex

object  InterruptLog : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse  await interruption !"
    }
}
