/*
 * A RateDialog on the dialog_score_with_text layout, with grey empty stars. Its fifth star can
 * spin without end while the dialog is started. The animated flag decides whether onStart runs the
 * spin; onStop always cancels it.
 */
package app.score

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import selnevia.instagram.video.downloader.photo.ig.R

class AnimatedRateDialog(activity: FragmentActivity, val animated: Boolean) : RateDialog(activity, R.layout.dialog_score_with_text) {

    var rotateAnimation: Animation? = null

    override fun setupViews() {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_star)
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.repeatMode = Animation.RESTART
    }

    override fun getStarIcon(): Int = R.mipmap.star_gray

    override fun onStart() {
        super.onStart()
        if (animated) {
            // Cancelling first resets a spin left over from an earlier start.
            rotateAnimation?.cancel()
            findViewById<View>(R.id.iv5).startAnimation(rotateAnimation)
        }
    }

    override fun onStop() {
        super.onStop()
        rotateAnimation?.cancel()
    }
}
