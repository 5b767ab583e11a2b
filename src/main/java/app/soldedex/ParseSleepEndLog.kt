/*
 * Lazily supplies the fixed log message marking the end of parsePost's sleep.
 */
package app.soldedex

object ParseSleepEndLog : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parsePost: sleep End"
    }
}
