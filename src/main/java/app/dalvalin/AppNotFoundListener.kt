/*
 * Reports failed picker launches to the user: only an ActivityNotFoundException leads to a short
 * app-not-found toast, which is handed to s_2.U, and only while the controller's activity exists
 * and is not finishing. Other errors and successes are ignored.
 */
package app.dalvalin

import android.content.ActivityNotFoundException
import android.widget.Toast
import app.picker.PickerCallback
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

class AppNotFoundListener(private val owner: DalvaLinController) : PickerCallback {
    override fun onError(e: Exception) {
        if (e is ActivityNotFoundException) {
            owner.activity?.takeIf { !it.isFinishing }?.let {
                s_2.U(Toast.makeText(it, R.string.app_not_found, Toast.LENGTH_SHORT))
            }
        }
    }

    override fun onSuccess() {
        // Do nothing.
    }
}
