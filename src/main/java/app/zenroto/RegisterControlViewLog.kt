package app.zenroto

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView

/**
 * Lazy log text for the music layout; a missing control view prints as null.
 */
class RegisterControlViewLog(val controlView: StyledPlayerControlView?) : () -> Any {
    override fun invoke(): Any = "registerPlayerControlView: music: controlView: $controlView"
}
