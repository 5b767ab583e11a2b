/*
 * Thin progress bar built from a colored fill child whose width follows a 0–100 value, with a 96dp
 * strip inside the fill driven by an infinitely repeating animator. Callers feed setProgress(Int),
 * which resizes the fill, reveals a GONE bar and starts the loop. At 100 or more it hands off to
 * ProgressRunnable after 600 ms. The loop restarts on attach and stops on detach.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.dialog.AnimatorUpdateHandler
import selnevia.instagram.video.downloader.photo.ig.R
import task.ProgressRunnable

class WebProgressBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var progressView: FrameLayout?
    var animView: View?
    var animWidth :Int
    var progressRate = 0f

    private var animator: ValueAnimator? = null

    init {
        progressView = FrameLayout(context)
        progressView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        progressView!!.setBackgroundColor(0xFFCD17DB.toInt())
        addView(progressView)

        val oConext = context
        animView = FrameLayout(oConext)
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 96dp becomes pixels for this screen, e.g. 288
        // px at density 3.
        animWidth = TypedValue.applyDimension(
            1,
            96f,
            oConext.getResources().getDisplayMetrics()
        )
            .toInt()
        animView!!.layoutParams = ViewGroup.LayoutParams(animWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        animView!!.setBackgroundResource(R.drawable.ic_progress_roll)
        progressView!!.addView(animView)

    }

    /**
     * Maps 0–100 to a fraction, e.g. 45 gives 0.45. Only a bar that is GONE is shown and animated
     * here, so repeated calls below 100 do not restart the loop.
     */
    fun setProgress(progress: Int) {
        setProgress(progress * 1f / 100)
        if (progress < 100) {
            if (visibility == GONE) {
                visibility = VISIBLE
                runProgressAnimation()
            }
        }
        if (progress >= 100) {
            postDelayed(ProgressRunnable(progress, this), 600L)
        }
    }

    private fun setProgress(progress: Float) {
        progressRate = progress
        val progressView = progressView
        progressView?.layoutParams?.run {
            // Uses this bar's current laid-out width, e.g. 0.45 × 400 px = 180 px; before the
            // first layout that width is 0, so the fill stays empty.
            width = (progress * this@WebProgressBar.width).toInt()
            this@WebProgressBar.progressView!!.layoutParams = this
        }
    }

    fun runProgressAnimation() {
        // Cancels any running loop first so two animators never drive the strip; once progressRate
        // reaches 1, nothing new is started.
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
        if (progressRate < 1) {
            animator = ValueAnimator.ofFloat(0f ,1f).apply {
                duration = 1500
                interpolator = LinearInterpolator()
                addUpdateListener(AnimatorUpdateHandler(this@WebProgressBar, 1))
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
            animator!!.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }
}
