/*
 * Works like the unconditional success variant, but the toast appears only when success is true
 * and the activity is live, and onResult receives success either way.
 */
package app.common

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

suspend fun wallpaperSuccessToastCoroutine(
        success: Boolean,
        activity: FragmentActivity?,
        onResult: (showReward: Boolean) -> Unit) {
    if (success && activity != null && !activity.isFinishing) {
        s_2.U(Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_LONG))
    }
    onResult(success)
}
