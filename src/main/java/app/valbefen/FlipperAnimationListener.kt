/*
 * Reports an ad as shown when the flipper's in-animation ends, calling doOnShow on the owner's
 * item view at the displayed child index. Nothing happens if that index is out of range.
 */
package app.valbefen

import android.view.animation.Animation
import android.widget.ViewFlipper

class FlipperAnimationListener(
    private val flipper: ViewFlipper,
    private val owner: ValbeFenFlipper
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // 动画播放结束时，触发当前广告的曝光回调
        owner.itemViews.getOrNull(flipper.displayedChild)?.apply {
            doOnShow()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
