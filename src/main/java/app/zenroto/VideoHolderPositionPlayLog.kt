/*
 * Lazy log text; position and currentUri are read from the holder only when invoked.
 */
package app.zenroto

class VideoHolderPositionPlayLog(private val holder: ZenroToAdapter.VideoViewHolder) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: play: position: ${holder.position}, currentUri: ${holder.currentUri}"
}
