package app.zenroto

import com.synerix.android.downloads.db.LinkInfo

/**
 * Logged when an image page is shown from its downloaded file.
 */
class ImageHolderPositionLogB(private val linkInfo: LinkInfo) : () -> Any {
    override fun invoke(): Any =
        "MultiFragmentItemAdapterTT:: onBindViewHolder: image from local: localUri: ${linkInfo.localUri}"
}
