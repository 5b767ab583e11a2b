/*
 * Writes a fixed snapshot of hours, minutes and seconds into the weekly discount dialog's
 * countdown text views, then closes that dialog if the weekly discount has stopped.
 */
package app.vip

import app.billing.util.toPaddedString

class CountdownUpdateAction(
    private val dialog: VipDiscountDialog,
    private val hours: Long,
    private val minutes: Long,
    private val seconds: Long
) : () -> Unit {
    override fun invoke() {
        // The running flag is read when the action runs, and the dialog is dismissed only after
        // all three fields are written.
        val running = DiscountManager.isWeeklyRunning
        dialog.binding.run {
            hourText.text = hours.toPaddedString()
            minuteText.text = minutes.toPaddedString()
            secondText.text = seconds.toPaddedString()
            if (!running) {
                dialog.dismiss()
            }
        }
    }
}
