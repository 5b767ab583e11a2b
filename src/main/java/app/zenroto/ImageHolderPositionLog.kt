package app.zenroto

import com.synerix.android.downloads.db.LinkInfo

/**
 * Logged when an image page is shown from the network because its file is not there yet.
 */
class ImageHolderPositionLog(private val linkInfo: LinkInfo) : () -> Any {
    override fun invoke(): Any =
        "MultiFragmentItemAdapterTT:: onBindViewHolder: image from remote: displayUrl: ${linkInfo.displayUrl}, url: ${linkInfo.url}"
}
