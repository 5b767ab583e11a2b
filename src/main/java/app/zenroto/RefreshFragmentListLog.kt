package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

/**
 * Lists the page kinds when logged: a link type for each link page and "ad" for the slot.
 */
class RefreshFragmentListLog(private val fragment: ZenroToFragment, private val items: List<PreviewItem>) : () -> Any {
    override fun invoke(): Any =
        "${fragment.hashCode()} ZenroToActivityTT:: reloadPages: size: ${items.size}, items: " +
            items.joinToString { if (it.isAds) "ad" else it.linkInfo?.type.toString() }
}
