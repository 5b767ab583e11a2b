/*
 * Lazy log text for binding a video path; the holder's position is read when invoked.
 */
package app.zenroto

class VideoHolderSetUrlLog(private val holder: ZenroToAdapter.VideoViewHolder, private val videoPath: String?) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: refreshVideoInfo: bind url: $videoPath, position: ${holder.position}"
}
