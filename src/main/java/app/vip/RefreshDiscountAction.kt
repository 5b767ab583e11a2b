/*
 * Change handler that reruns the discount check with forceShow set and, when any countdown runs,
 * makes the discount entry visible.
 */
package app.vip

import selnevia.instagram.video.downloader.photo.App

class RefreshDiscountAction(val app: App) : (List<*>?) -> Unit {
    override fun invoke(p1: List<*>?) {
        DiscountManager.refreshDiscountState(app, true)
        if (DiscountManager.festivalRunning || DiscountManager.weeklyRunning || DiscountManager.yearRunning) {
            DiscountManager.discountVisible.value = true
        }
    }
}
