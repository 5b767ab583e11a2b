/*
 * Receives the result of the dialog's repost share, and success is ignored. Only an
 * ActivityNotFoundException, such as when no app accepts the share, leads to a call with the
 * app_not_found string. That call is skipped when the dialog's context is a finishing Activity.
 */
package app.zenroto

import android.app.Activity
import android.content.ActivityNotFoundException
import selnevia.instagram.video.downloader.photo.ig.R
import app.picker.PickerCallback

class ShareResultListener(private val dialog: PreviewDialog) : PickerCallback {
    override fun onSuccess() {}

    override fun onError(throwable: Exception) {
        if (throwable is ActivityNotFoundException) {
            this.dialog.getContext()?.let { context ->
                if (context !is Activity || !context.isFinishing) {
                    com.applovin.exoplayer2.e.c0_2.e(context, R.string.app_not_found, 0, "makeText(...)")
                }
            }
        }
    }
}
