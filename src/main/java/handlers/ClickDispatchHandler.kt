package handlers

import android.view.View
import app.ui3.PersonalFeedFragment
import com.google.android.play.core.appupdate.s_2
import reward.RewardManager

/**
 * Click listener of the personal feed; [action] selects what runs on [target].
 * 2: the "remaining downloads" link offers a rewarded ad for more downloads, and the count is
 * shown again once the reward is granted.
 */
class ClickDispatchHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            2 -> {
                val fragment = target as PersonalFeedFragment
                // A detached fragment has no context and ignores the click.
                val context = fragment.context ?: return
                s_2.T(
                    RewardManager.createWatchDialog(context, "add", fragment.getTabName()) {
                        fragment.updateRemainDownloads()
                    }
                )
            }
        }
    }
}
