/*
 * Lazily supplies the fixed log message for a parse wait that timed out.
 */
package app.soldedex

object  ParseTimeoutLog : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse time out !"
    }
}
