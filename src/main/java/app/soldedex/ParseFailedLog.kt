/*
 * Builds, when invoked, the log line for a failed proxy call from the functions error code,
 * message and details.
 */
package app.soldedex

import com.google.firebase.functions.FirebaseFunctionsException

class ParseFailedLog(private val code: FirebaseFunctionsException.Code, private val details: Any?, private val message: String) : () -> String {
    override fun invoke(): String {
        return "SoldeDex:: parseInner: ins server parse failed ! 【${code}】【${message}】【${details}】"
    }
}
