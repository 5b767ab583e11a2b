/*
 * Log message naming the link whose server parse is starting.
 */
package app.soldedex

class ParseStartLogger(
    private val url: String
) : ()->Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse start : url = $url"
    }
}
