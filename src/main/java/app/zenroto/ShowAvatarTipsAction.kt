/*
 * One-time tip: when the time layout is not visible, shows the play controls only if the
 * avatar-click flag is unset, then stores the flag so later calls pass false.
 */
package app.zenroto

import android.view.View
import app.insta.setVisibleDelayed
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout
import app.common.SpUtils

class ShowAvatarTipsAction(private val layout: MultiInfoLayout) : () -> Unit {
    override fun invoke() {
        if (layout.binding.timeLayout.visibility != View.VISIBLE) {
            layout.binding.playControlLayout.setVisibleDelayed(
                !(layout.context?.let { SpUtils.getBoolean(it, "user_already_click_avatar", false) } ?: false)
            )
            // With no context the read defaults to false and nothing is stored.
            layout.context?.let { SpUtils.putBoolean(it, "user_already_click_avatar", true) }
        }
    }
}
