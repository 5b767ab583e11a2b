package app.parse2

/**
 * Log message text for the end of the parse's minimum time.
 */
object ParseTimeoutLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: minTimeUp: "
    }

}
