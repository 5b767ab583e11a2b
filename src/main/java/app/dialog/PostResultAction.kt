/*
 * Posts the Boolean result, together with the target dialog, as a PostResultRunnable to the app's
 * main handler if one exists.
 */
package app.dialog

import selnevia.instagram.video.downloader.photo.App

class PostResultAction(
    private val target: FileOperationDialog
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        App.instance?.mainHandler?.post(PostResultRunnable(p1, target))
    }
}
