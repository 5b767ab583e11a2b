package app.zenroto

/**
 * Reads the holder when logged, so it shows the state at that moment.
 */
class VideoHolderPauseLog(private val holder: ZenroToAdapter.VideoViewHolder) : () -> Any {
    override fun invoke(): Any =
        "${holder.hashCode()} MultiFragmentItemAdapterTT:: pauseAll: position: ${holder.position}, autoPlay: ${holder.autoPlay}"
}
