/*
 * Stores the given time as DiscountManager's yearly countdown value.
 */
package app.vip

class ExtraTimeSetter() : (Long) -> Unit {
    override fun invoke(time: Long) {
        DiscountManager.yearCountdown.value = time
    }
}
