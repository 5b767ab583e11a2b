/*
 * Builds a message with the activity's absolute files directory, read each time it is invoked.
 */
package dialog

import selnevia.instagram.video.downloader.photo.developer.TestParseActivity

internal class InitDataPathAction(private val activity: TestParseActivity) : () -> Any? {

    override fun invoke(): Any = "initData: absoluteFile: ${activity.filesDir.absoluteFile}"
}
