/*
 * Writes the given time into DiscountManager's festival countdown value.
 */
package app.vip

class TimeLimitUpdater() : (Long) -> Unit {
    override fun invoke(timeToSet: Long) {
        DiscountManager.festivalCountdown.value = timeToSet
    }
}
