package app.home2

import app.parse2.SoldeDex

/**
 * Invoking schedules a parse of the given message through SoldeDex.
 */
class LogDebugMessage(private val message: String) : Function0<Unit> {
    override fun invoke() = SoldeDex.scheduleParse(message)
}
