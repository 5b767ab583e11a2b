package app.zenroto

import android.view.View
import android.widget.FrameLayout
import app.ads4.BaseAd
import app.insta.isActivityDestroyed
import app.util2.InteropUtils
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

/**
 * Shows the preview banner in its frame once it has loaded, unless the screen is gone by then.
 */
class ActivityAdLoadListener(
    private val activity: ZenroToActivity,
    private val ad: BaseAd,
    private val frame: FrameLayout
) : InteropUtils() {
    override fun onAdLoaded(ad: BaseAd) {
        if (activity.isActivityDestroyed()) return
        // The frame is shown only when the banner rendered into it.
        frame.visibility = if (this.ad.showInContainer(frame)) View.VISIBLE else View.GONE
    }
}
