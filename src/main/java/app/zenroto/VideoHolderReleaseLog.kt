/*
 * Lazy log text; the hashCode prefix ties entries to one holder.
 */
package app.zenroto

class VideoHolderReleaseLog(private val holder: ZenroToAdapter.VideoViewHolder) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: release: position: ${holder.position}"
}
