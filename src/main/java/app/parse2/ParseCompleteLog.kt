package app.parse2

/**
 * Log message text for the parse-complete event.
 */
object ParseCompleteLog : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: parseComplete: "
    }
}
