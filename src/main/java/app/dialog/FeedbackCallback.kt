/*
 * Turns the result of the asynchronous feedback submission into a toast: success only for a
 * successful HTTP response, otherwise a failure message.
 */
package app.dialog

import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackCallback(private val app: App?) : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // A response that arrives but is not successful, such as an error status, gets the same
        // failure message as a network error.
        if (!response.isSuccessful) {
            ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_fail))
            return
        }
        ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_success))
    }

    /**
     * Called when the request never produced a response, for example no connection; the throwable
     * is not shown to the user.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_fail))
    }
}
