/*
 * Acts as one shared, stateless callback that forwards each Long it receives to the weekly
 * countdown's tick.
 */
package app.vip

object TriggerLimitCallback: (Long) -> Unit {
    override fun invoke(value: Long) {
        DiscountManager.weeklyCountdown.tick(value)
    }
}
