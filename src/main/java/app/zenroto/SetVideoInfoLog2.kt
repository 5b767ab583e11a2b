/*
 * Builds a log line from the holder's currentUri, a newline, then videoInfo.
 */
package app.zenroto

class SetVideoInfoLog2(val holder: ZenroToAdapter.VideoViewHolder, val videoInfo: String?) : () -> Any {
    override fun invoke(): Any = "setVideoInfo ${holder.currentUri}\n$videoInfo"
}
