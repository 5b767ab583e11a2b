/*
 * Builds a log line that pairs the holder's hash code with the given videoUrl.
 */
package app.zenroto

class SetVideoUrlLog(val holder: ZenroToAdapter.VideoViewHolder, val videoUrl: String?) : () -> Any {
    override fun invoke(): Any = "${holder.hashCode()} MultiFragmentItemAdapterTT:: setVideoInfo: videoUrl: $videoUrl"
}
