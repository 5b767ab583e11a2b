package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

/**
 * Called when the native ad's shown state changes. The page list is rebuilt on the UI thread so
 * the ad pages are added or removed, keeping the current page (-1).
 */
class ShowOnUiThreadAction(private val activity: ZenroToActivity) : Function1<Boolean, Unit> {
    override fun invoke(isShown: Boolean) {
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.refreshFragmentList(-1)
            }
        }
    }
}
