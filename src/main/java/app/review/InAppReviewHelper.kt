package app.review

import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReviewHelper {
    @JvmField
    var reviewManager: ReviewManager? = null
    @JvmField
    var reviewInfo: ReviewInfo? = null

    /**
     * Called at app start, so the review info is ready by the time a review is launched.
     */
    @JvmStatic
    fun init(context: Context) {
        requestReview(context)
    }

    @JvmStatic
    fun requestReview(context: Context) {
        // A request starts only while no review info is cached. A failed request leaves it null,
        // so the next call tries again.
        if (reviewInfo == null) {
            val manager = ReviewManagerFactory.create(context)
            reviewManager = manager

            val task = manager.requestReviewFlow()

            // keep the review info for a later launch
            task.addOnCompleteListener {
                if (it.isSuccessful) {
                    reviewInfo = it.result
                }
            }
        }
    }
}
