/*
 * Opens the QA screen from the help fragment's activity and does nothing if the fragment is no
 * longer attached.
 */
package app.dialog

import selnevia.instagram.video.downloader.photo.view.activity.QAActivity

class ShowQAAction(
    private val fragment: LoginHelpScreen
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        QAActivity.start(
            activity
        )
    }
}
