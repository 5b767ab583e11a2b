package selection

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout

/**
 * Run after each change of the chosen topics: the confirm button follows whether any is chosen.
 */
class TopicSelectCallback(private val layout: TopicsSelectedLayout) : () -> Unit {
    override fun invoke() {
        layout.updateConfirmButton()
    }
}
