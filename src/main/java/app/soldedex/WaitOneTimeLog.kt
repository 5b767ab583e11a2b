/*
 * Lazily builds the waitDownloadTime log line for one wait duration.
 */
package app.soldedex

class  WaitOneTimeLog(private val waitTime: Long) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: waitDownloadTime: waitOneTime: $waitTime"
    }

}
