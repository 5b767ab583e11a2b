package app.parse2

/**
 * Log message text for one progress update of the parse ad timer.
 */
class AdInterpolatorLog(val progress: Float, val step: Int) : Function0<Any> {
    override fun invoke(): String {
        return "ParseAdTT:: onProgress: progress: $progress, step: $step"
    }
}
