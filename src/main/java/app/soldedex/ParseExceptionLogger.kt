/*
 * Log message for a failed parse call, showing the exception's message or null.
 */
package app.soldedex

class ParseExceptionLogger(
    private val exception: Exception?
) : ()->Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse failed ! 【${exception?.message}】"
    }
}
