/*
 * Builds the proxy-failure log line on demand; a null exception or message prints as null.
 */
package app.soldedex

class ExceptionLog(private val exception: Exception?) : () -> String {
    override fun invoke(): String {
        return "SoldeDex:: parseInner: ins server parse failed ! 【${exception?.message}】"
    }
}
