package app.ui5

import android.view.View
import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.FeedbackActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackSubmitCallback(private val activity: FeedbackActivity) : Callback<Void> {

    /**
     * Retrofit calls this for every HTTP response, error statuses included. A successful status
     * shows success and closes the screen; an error status shows failure and keeps it open.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        activity.binding?.progressBar?.visibility = View.INVISIBLE
        if (!response.isSuccessful) {
            ToastUtil.showToast(activity, activity.getString(R.string.submission_failed))
            return
        }
        ToastUtil.showToast(activity, activity.getString(R.string.submission_success))
        activity.finish()
    }

    /**
     * Network or conversion failure: the progress bar is hidden and the screen stays open.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        activity.binding?.progressBar?.visibility = View.INVISIBLE
        ToastUtil.showToast(activity, activity.getString(R.string.submission_failed))
    }
}
