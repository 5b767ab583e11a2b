package app.zenroto

import com.synerix.android.downloads.db.LinkInfo

/**
 * One page of a post in the preview: a link of the post, or (selected, with no link) the ad slot
 * that follows the links.
 */
class PreviewItem(val linkInfo: LinkInfo?, val selected: Boolean) {
    val isAds: Boolean get() = selected
}
