package app.dialog

/**
 * Lazily built log text with how long the app has been open, shown on the exit dialog.
 */
class ExitAdTimeLog(private val onlineTime: Long) : () -> Any {
    override fun invoke(): Any = "ExitDialog:: online time: ${onlineTime}ms"
}
