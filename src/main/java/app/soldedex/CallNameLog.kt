/*
 * Lazily builds the handleParseWork log line that names the call.
 */
package app.soldedex

class CallNameLog(private val callName: String) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: handleParseWork: callName: $callName"
    }
}
