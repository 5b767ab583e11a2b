/*
 * Log text showing the timer's status, read at the moment it is invoked.
 */
package app.parse2

class ToStatusTwoLog(val parent: ParseAdTimer) : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: toStatusTwo: curStatus: ${parent.status}"
    }

}
