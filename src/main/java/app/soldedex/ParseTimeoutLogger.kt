/*
 * Fixed log message for a parse call that outlasted its wait.
 */
package app.soldedex

object ParseTimeoutLogger : ()->Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse time out !"
    }
}
