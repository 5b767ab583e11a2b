/*
 * Lazy log text; the holder's position is read when invoked, not at construction.
 */
package app.zenroto

class VideoHolderPositionLog(private val holder: ZenroToAdapter.VideoViewHolder) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: onBindViewHolder: video position: ${holder.position}"
}
