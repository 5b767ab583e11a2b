/*
 * Closes the activity with result code -1, RESULT_OK, only when given true; false leaves it open.
 */
package app.vip2

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipGuidResultHandler(private val activity: VipGuidActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val success = p1 as Boolean
        if (success) {
            activity.setResult(-1)
            activity.finish()
        }
        return
    }
}
