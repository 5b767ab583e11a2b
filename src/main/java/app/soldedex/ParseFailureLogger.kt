/*
 * Log message for a failed callable call, built only when invoked, with the Firebase error code,
 * message and details each in brackets.
 */
package app.soldedex

import com.google.firebase.functions.FirebaseFunctionsException

class ParseFailureLogger(
    private val code: FirebaseFunctionsException.Code,
    private val details: Any?,
    private val message: String?
) : ()->Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse failed ! " +
                "【$code】" +
                "【$message】" +
                "【$details】"
    }
}
