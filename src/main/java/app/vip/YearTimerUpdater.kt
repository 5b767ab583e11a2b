/*
 * Writes the given hour, minute and second into YearVipDialog's countdown texts, then dismisses
 * that dialog if DiscountManager.yearRunning is false. It returns Unit so it fits the () -> Any
 * type.
 */
package app.vip

import app.billing.util.toPaddedString

class YearTimerUpdater(
    private val owner: YearVipDialog,
    private val hour: Long,
    private val minute: Long,
    private val second: Long
) : () -> Any {
    override fun invoke(): Any {
        val vipState = DiscountManager.yearRunning

        owner.binding.hourText.text = hour.toPaddedString()
        owner.binding.minuteText.text = minute.toPaddedString()
        owner.binding.secondText.text = second.toPaddedString()

        if (!vipState) owner.dismiss()

        return Unit
    }
}
