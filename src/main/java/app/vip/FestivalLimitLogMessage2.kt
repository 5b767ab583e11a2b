package app.vip

/**
 * Logged after the festival countdown was started; reads festivalRunning when invoked.
 */
object FestivalLimitLogMessage2 : () -> Any {
    override fun invoke(): Any = "triggerLimitTime: festival timer started, isInFestivalLimit: ${DiscountManager.festivalRunning}"
}
