package base

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Runs when the VIP page closes. When the user has just become VIP, the main screen swaps its
 * VIP entry for the member badge.
 */
class PremiumResultListener(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(justBecameVip: Boolean) {
        if (justBecameVip && !activity.isFinishing) {
            activity.updateVipViews()
        }
    }
}
