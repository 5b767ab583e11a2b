/*
 * Sets is_submit_nps to true when the call finishes. Retrofit sends HTTP error statuses to
 * onResponse too, so the flag is set after success, error or failure.
 */
package app.common

import android.content.Context
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackCallback(val context: Context) : Callback<Void?> {

    override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
        SpUtils.putBoolean2(context, "is_submit_nps", true)
    }

    override fun onFailure(call: Call<Void?>, t: Throwable) {
        SpUtils.putBoolean2(context, "is_submit_nps", true)
    }
}
