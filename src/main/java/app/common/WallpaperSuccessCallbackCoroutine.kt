/*
 * Shows a long wallpaper-success toast through s_2.U when the activity is live, then calls
 * onResult(true) in every case, even for a null or finishing activity.
 */
package app.common

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

suspend fun wallpaperSuccessCallbackCoroutine(
        activity: FragmentActivity?, onResult: (Boolean) -> Unit) {
    if (activity != null && !activity.isFinishing) {
        s_2.U(Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_LONG))
    }
    onResult(true)
}
