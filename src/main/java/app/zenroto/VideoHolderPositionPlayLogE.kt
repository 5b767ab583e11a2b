/*
 * Logs the given video path beside the holder's currentUri, read when invoked; a null path prints
 * as null.
 */
package app.zenroto

class VideoHolderPositionPlayLogE(private val holder: ZenroToAdapter.VideoViewHolder, private val videoPath: String?) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: refreshVideoInfo: videoPath: $videoPath, currentUri: ${holder.currentUri}"
}
