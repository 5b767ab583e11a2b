/*
 * Opens the member center screen from the activity that owns the given discount dialog.
 */
package app.vip

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

class OpenMemberCenterAction(private val dialog: VipDiscountDialog): () -> Unit {
    override fun invoke() {
        MemberCenterActivity.Launcher.launch(dialog.activity)
    }
}
