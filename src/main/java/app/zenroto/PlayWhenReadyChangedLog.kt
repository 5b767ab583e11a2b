/*
 * Builds a log line with playWhenReady and the holder player's isPlaying, which shows as null when
 * there is no player.
 */
package app.zenroto

import com.google.android.exoplayer2.BasePlayer

class PlayWhenReadyChangedLog(val holder: ZenroToAdapter.VideoViewHolder, val playWhenReady: Boolean) : () -> Any {
    override fun invoke(): Any =
        "onPlayWhenReadyChanged  $playWhenReady ,  ${holder.player?.let { (it as BasePlayer).isPlaying }}"
}
