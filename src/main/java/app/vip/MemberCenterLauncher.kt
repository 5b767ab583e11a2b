/*
 * Callback that opens the member center from the festival dialog's activity when invoked.
 */
package app.vip

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

class MemberCenterLauncher(val dialog: VipFestivalDialog) : () -> Unit {
    override fun invoke() {
        MemberCenterActivity.Launcher.launch(dialog.activity)
    }
}
