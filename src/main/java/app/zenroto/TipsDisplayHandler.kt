/*
 * Refreshes the media tips unless both daily tip flags are stored as true. Then, if the horizontal
 * bottom layout is not visible, it shows or hides the play controls based on the stored
 * avatar-click flag and sets that flag.
 */
package app.zenroto

import android.view.View
import app.common.SpUtils
import app.insta.setVisibleDelayed
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout

class TipsDisplayHandler(
    val layout: MultiInfoLayout,
) : () -> Unit {
    override fun invoke() {
        // A null context makes both checks null, so a call without a context goes to the else
        // branch.
        if (layout.context?.let {
                SpUtils.getBooleanOrDefault(
                    it,
                    "has_today_show_extract_action_tip", false
                )
            } == true && layout.context?.let { SpUtils.getBooleanOrDefault(it, "has_today_show_play_action_tip", false) } == true
        ) {
            if (layout.binding.horizontalBottomLayout.visibility != View.VISIBLE) {
                // Passes true only while user_already_click_avatar is unset: the first call passes
                // true and stores the flag, and later calls pass false. A null context also yields
                // true.
                layout.binding.playControlLayout.setVisibleDelayed(
                    !(layout.context?.let {
                        SpUtils.getBooleanOrDefault(
                            it, "user_already_click_avatar", false
                        )
                    } ?: false),
                )
                // Skipped when the context is null, so the flag stays unset.
                layout.context?.let { SpUtils.putBoolean2(it, "user_already_click_avatar", true) }
            }
        } else {
            layout.updateMediaTips()
            if (layout.binding.horizontalBottomLayout.visibility != View.VISIBLE) {
                layout.binding.playControlLayout.setVisibleDelayed(
                    !(layout.context?.let {
                        SpUtils.getBooleanOrDefault(
                            it, "user_already_click_avatar", false
                        )
                    } ?: false),
                )
                layout.context?.let { SpUtils.putBoolean2(it, "user_already_click_avatar", true) }
            }
        }
    }
}
