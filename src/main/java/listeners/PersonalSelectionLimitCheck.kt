/*
 * Guard run before another item is selected on the personal screen. It returns true to block the
 * selection when the user is not ad-free and the new count would exceed the reward count.
 */
package listeners

import interstitial.AdManager
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import reward.RewardManager

class PersonalSelectionLimitCheck(private val activity: PersonalActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        // A missing adapter counts as zero selected items, so the next count is 1.
        val currentSelection = activity.adapter?.getSelectedItems(activity.binding.pager.currentItem)?.size ?: 0
        val nextSelectionCount = currentSelection + 1
        if (!AdManager.isAdFree()) {
            // For example, with 2 items selected and a rewardCount of 2, the next count is 3,
            // which is over 2, so the selection is blocked.
            if (nextSelectionCount > RewardManager.instance.rewardCount) {
                // The watch dialog opens only when no dialog is listed, so repeated taps do not
                // stack dialogs. The selection is still blocked either way.
                if (activity.dialogs.isEmpty()) {
                    val d = RewardManager.createWatchDialog(activity, "multiselect", activity.fromTag ?: "post_tab") {
                        activity.refreshRemainCount()
                    }
                    activity.dialogs.add(d)
                    d.setOnDismissListener(DialogDismissListener(activity))
                    s_2.T(d)
                }
                return true
            }
        }
        return false
    }
}
