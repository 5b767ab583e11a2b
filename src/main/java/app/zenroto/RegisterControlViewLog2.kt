/*
 * Builds a log line with the control view's string form, or null when there is no control view.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

class RegisterControlViewLog2(val controlView: StyledPlayerControlView?) : () -> Any {
    override fun invoke(): Any = "registerPlayerControlView: controlView: $controlView"
}
