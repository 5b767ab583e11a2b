package app.dialog

import android.content.ActivityNotFoundException
import android.widget.Toast
import app.picker.PickerCallback
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Result of sharing from the file sheet: when no app can take the share, a toast says so. Other
 * errors and success are silent.
 */
class ShareCallback(private val dialog: FileOperationDialog) : PickerCallback {
    override fun onError(e: Exception) {
        if (e is ActivityNotFoundException) {
            s_2.U(Toast.makeText(dialog.context, R.string.app_not_found, Toast.LENGTH_SHORT))
        }
    }

    override fun onSuccess() {
    }
}
