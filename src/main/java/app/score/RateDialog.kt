/*
 * A five-star rating dialog in which tapping a star both sets and submits the score. Five stars
 * lead to the in-app review or the store page; lower scores open FeedbackDialogFragment.
 * Subclasses pick the layout, the empty-star icon and extra setup. Each show logs an event and
 * stores the show time.
 */
package app.score

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogUtils
import app.config.RemoteConfig
import app.dialog.FeedbackDialogFragment
import app.review.InAppReviewHelper
import logging.AppLogger
import app.common.AppUtils
import app.common.SpUtils
import app.util3.CustomDialog
import app.util3.ViewUtils
import app.util4.AnalyticsLogger
import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R

open class RateDialog(val activity: FragmentActivity, layout: Int) : CustomDialog(activity), View.OnClickListener {

    /**
     * Star count from 0 to 5. The JVM setter is renamed so it does not clash with setRating(Int)
     * below.
     */
    @set:JvmName("setRatingValue")
    var rating: Int = 0

    /**
     * The five stars and the close button all go to onClick, throttled to 500 ms. The dialog
     * starts with no stars filled and closes only through its buttons.
     */
    init {
        setContentView(layout)

        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.iv1))
        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.iv2))
        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.iv3))
        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.iv4))
        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.iv5))
        ViewUtils.setThrottledClickListener(500, this, findViewById<View>(R.id.ivClose))

        setRating(0)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Subclass hook, called last so the content view and listeners already exist.
        setupViews()
    }

    open fun setupViews() {

    }

    open fun getStarIcon(): Int = R.mipmap.star_line

    /**
     * Fills each star up to rating and gives the rest the subclass's empty icon. For example, 3
     * fills iv1 to iv3 and leaves iv4 and iv5 empty, while 0 empties all five.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        val starIcon = getStarIcon()
        findViewById<ImageView>(R.id.iv1).setImageResource(if (rating >= 1) R.mipmap.star_fill else starIcon)
        findViewById<ImageView>(R.id.iv2).setImageResource(if (rating >= 2) R.mipmap.star_fill else starIcon)
        findViewById<ImageView>(R.id.iv3).setImageResource(if (rating >= 3) R.mipmap.star_fill else starIcon)
        findViewById<ImageView>(R.id.iv4).setImageResource(if (rating >= 4) R.mipmap.star_fill else starIcon)
        findViewById<ImageView>(R.id.iv5).setImageResource(if (rating >= 5) R.mipmap.star_fill else starIcon)
    }

    /**
     * Always ends in dismiss, even while a review flow or store page is being opened.
     */
    fun submitRating() {
        AnalyticsLogger.logEvent(context, "view_rate_click", Bundle().apply {
            putInt("star", rating)
        })
        if (rating >= 5) {
            // The in-app review is used only when this flag is on and InAppReviewHelper holds both
            // a manager and a review info.
            if (RemoteConfig.getInstance().isEnable("is_user_google_inner_score")) {
                val mgr = InAppReviewHelper.reviewManager
                val review = InAppReviewHelper.reviewInfo
                if (mgr == null || review == null) {
                    AppUtils.openStoreLink(activity, "https://play.google.com/store/apps/details?id=" + "selnevia.instagram.video.downloader.photo.ig")
                } else {
                    App.instance?.let { app ->
                        FirebaseAnalytics.getInstance(app).logEvent("score_inner_start", null)
                        k_2.k("score_inner_start", null, AppLogger)
                    }
                    // Two flags link the review task and a 400 ms timer, and whichever finishes
                    // second acts. If the task completes within 400 ms, the timer opens the store
                    // page. If it completes later, its listener asks for a fresh review info,
                    // which requestReview fetches because the info was just cleared. Without App's
                    // handler the timer never runs, so neither step happens.
                    val flow = mgr.launchReviewFlow(activity, review)
                    var reviewFinished = false
                    var delayPassed = false
                    flow.addOnCompleteListener {
                        reviewFinished = true
                        // a review info serves one launch only
                        InAppReviewHelper.reviewInfo = null
                        if (delayPassed) {
                            InAppReviewHelper.requestReview(activity)
                        }
                    }
                    App.instance?.handler?.postDelayed({
                        delayPassed = true
                        if (reviewFinished) {
                            // the flow ended at once, so no review card was shown
                            AppUtils.openStoreLink(activity, "https://play.google.com/store/apps/details?id=" + "selnevia.instagram.video.downloader.photo.ig")
                        }
                    }, 400L)
                }
            } else {
                AppUtils.openStoreLink(activity, "https://play.google.com/store/apps/details?id=" + "selnevia.instagram.video.downloader.photo.ig")
            }
        } else {
            // Scores of 1 to 4 open the feedback dialog instead of a review.
            DialogUtils.showDialog(FeedbackDialogFragment(), activity)
        }
        if (rating == 5) {
            AnalyticsLogger.logEvent(context, "view_rate_click5", null)
        } else if (rating == 1) {
            AnalyticsLogger.logEvent(context, "view_rate_click1", null)
        }
        dismiss()
    }

    /**
     * A star tap fills and submits in one step; any other id only dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("view_rate_close", null)
                    k_2.k("view_rate_close", null, AppLogger)
                }
                dismiss()
            }
            R.id.iv1 -> {
                setRating(1)
                submitRating()
            }
            R.id.iv2 -> {
                setRating(2)
                submitRating()
            }
            R.id.iv3 -> {
                setRating(3)
                submitRating()
            }
            R.id.iv4 -> {
                setRating(4)
                submitRating()
            }
            R.id.iv5 -> {
                setRating(5)
                submitRating()
            }
            else -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            // The width is 80% of the screen, for example 864 px on a 1080 px display; the height
            // wraps the content.
            it.setLayout((metrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("DialogCompatIssue")
    final override fun show() {
        super.show()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("view_rate_show", null)
            k_2.k("view_rate_show", null, AppLogger)
        }
        SpUtils.putLong(context, "key_last_show_time_in_millis", System.currentTimeMillis())
    }
}
