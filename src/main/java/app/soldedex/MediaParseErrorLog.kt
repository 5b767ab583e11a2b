/*
 * Lazily builds the log line for a MediaParser parse error.
 */
package app.soldedex

class  MediaParseErrorLog(private val error: String) : Function0<Any> {
    override fun invoke(): Any {
        return "SoldeDex:: parse: MediaParser parse error:$error"
    }

}
