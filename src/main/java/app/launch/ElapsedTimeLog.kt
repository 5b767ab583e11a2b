package app.launch

/**
 * Log text for the time passed since the app started.
 */
class ElapsedTimeLog(private val duration: Long) : () -> Any {
    override fun invoke(): Any = "Advert:: elapsed since app start: $duration ms"
}
