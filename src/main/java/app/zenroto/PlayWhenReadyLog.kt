/*
 * Builds a log line that tags the holder by its hash code and adds the playWhenReady value.
 */
package app.zenroto

class PlayWhenReadyLog(val holder: ZenroToAdapter.VideoViewHolder, val playWhenReady: Boolean) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: onPlayWhenReadyChanged: playWhenReady: $playWhenReady "
}
