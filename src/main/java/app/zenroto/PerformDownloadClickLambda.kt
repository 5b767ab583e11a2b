/*
 * Simulates a tap on tvSubtitle2, which ZenroToInfoBinder gives PreviewDownloadClickListener, so
 * both start the same download flow.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout
import kotlin.jvm.internal.Lambda

class PerformDownloadClickLambda(private val layout: MultiInfoHorizontalLayout): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        layout.binding.tvSubtitle2.performClick()
    }
}
