/*
 * Builds a log message from the control view's string form when invoked; a null view appears as
 * "null".
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView
import kotlin.jvm.internal.Lambda

class PlayerControlLogger(val controlView: StyledPlayerControlView?) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return "registerPlayerControlView: controlView: " + controlView
    }
}
