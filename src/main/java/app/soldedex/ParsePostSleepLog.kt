/*
 * Lazily builds the parsePost log line for a sleep duration.
 */
package app.soldedex

class  ParsePostSleepLog(private val sleepTime: Long) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parsePost: sleepTime: $sleepTime"
    }

}
