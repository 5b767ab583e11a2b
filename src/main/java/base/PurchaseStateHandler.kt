package base

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Observes the purchase status on the main screen and keeps its VIP entry and badge in step.
 */
class PurchaseStateHandler(private val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(purchased: Boolean?) {
        activity.updateVipViews()
    }
}
