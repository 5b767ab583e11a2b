package app.common

import android.content.Context
import ip.b_2
import ip.d_2
import ip.z_2

/**
 * "is_submit_nps" is set on both success and failure, so a failed post still counts as submitted.
 */
class FeedbackCallback(val context: Context) : d_2<Void?> {

    override fun b(call: b_2<Void?>, response: z_2<Void?>) {
        SpUtils.putBoolean2(context, "is_submit_nps", true)
    }

    override fun d(call: b_2<Void?>, t: Throwable) {
        SpUtils.putBoolean2(context, "is_submit_nps", true)
    }
}
