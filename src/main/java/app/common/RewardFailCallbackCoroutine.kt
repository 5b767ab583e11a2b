/*
 * Reports a failed reward load by calling onResult(false) first, then handing a short failure
 * toast to s_2.U only if the activity is live.
 */
package app.common

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

suspend fun rewardFailCallbackCoroutine(onResult: (showReward: Boolean) -> Unit,
        activity: FragmentActivity?) {
    onResult(false)
    if (activity != null && !activity.isFinishing) {
        s_2.U(Toast.makeText(activity, R.string.text_load_reward_fail, Toast.LENGTH_SHORT))
    }
}
