package app.parse2

/**
 * Reads the timer's state only when invoked, so it logs the values current at that time.
 */
class ParseTimeoutInfoLog(val parent: ParseAdTimer) : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: minTimeUp: curStatus: ${parent.status}, parseComplete: ${parent.parseComplete}, timedOut: ${parent.timedOut}"
    }

}
