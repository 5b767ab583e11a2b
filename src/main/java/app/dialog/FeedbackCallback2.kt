/*
 * Tells the user the outcome of the feedback form submission with a toast. Retrofit calls
 * onResponse when any HTTP reply arrives and onFailure when the request could not complete.
 */
package app.dialog

import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app may be null. The string lookups then yield null, and that null is passed on to
 * ToastUtil.
 */
class FeedbackCallback2(val app: App?) : Callback<Void?> {
    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        // Response received: success or failure message depending on the HTTP status.
        ToastUtil.showToast(app, app?.getString(if (response.isSuccessful) R.string.feedback_submit_success else R.string.feedback_submit_fail))
    }

    /**
     * This path covers errors where no reply exists at all, and it shows the same failure text as
     * a non-success status.
     */
    override fun onFailure(call: Call<Void?>, t: Throwable) {
        ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_fail))
    }
}
