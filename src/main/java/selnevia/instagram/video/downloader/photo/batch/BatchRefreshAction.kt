/*
 * Zero-argument function that, when invoked, asks the held batch download activity to update its
 * remaining-count text.
 */
package selnevia.instagram.video.downloader.photo.batch

import kotlin.jvm.internal.Lambda

internal class BatchRefreshAction(private val activity: BatchDownloadActivity) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.updateRemainText()
    }
}
