package app.dialog

import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import ip.b_2
import ip.d_2
import ip.z_2

/**
 * Result handler for the feedback form request; shows one toast either way. App may be null.
 */
class FeedbackCallback2(val app: App?) : d_2<Void?> {
    override fun b(call: b_2<Void?>, response: z_2<Void?>) {
        // Response received: success message.
        ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_success))
    }

    override fun d(call: b_2<Void?>, t: Throwable) {
        // Request failed with a throwable: failure message.
        ToastUtil.showToast(app, app?.getString(R.string.feedback_submit_fail))
    }
}
