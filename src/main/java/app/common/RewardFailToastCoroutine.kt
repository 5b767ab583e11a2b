/*
 * Makes the failure toast first, when the activity is non-null and not finishing, and only then
 * calls onResult(false), the reverse of the callback-first variant.
 */
package app.common

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

suspend fun rewardFailToastCoroutine(
        activity: FragmentActivity?,
        onResult: (showReward: Boolean) -> Unit) {
    if (activity != null && !activity.isFinishing) {
        s_2.U(Toast.makeText(activity, R.string.text_load_reward_fail, Toast.LENGTH_SHORT))
    }
    onResult(false)
}
