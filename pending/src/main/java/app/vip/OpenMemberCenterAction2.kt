package app.vip

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

/**
 * Opens the member center from the owning year dialog's activity. Unit satisfies the Any return
 * type.
 */
class OpenMemberCenterAction2(private val owner: YearVipDialog) : () -> Any {
    override fun invoke(): Any {
        MemberCenterActivity.launch(owner.activity)
        return Unit
    }
}
