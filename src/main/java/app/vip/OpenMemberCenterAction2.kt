package app.vip

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

/**
 * Opens the member center from the owning year dialog's activity.
 */
class OpenMemberCenterAction2(private val owner: YearVipDialog) : () -> Unit {
    override fun invoke() {
        MemberCenterActivity.Launcher.launch(owner.activity)
    }
}
