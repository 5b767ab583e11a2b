/*
 * Debounces the horizontal controls: each call cancels any pending refresh. Hiding schedules
 * refreshTask 3000 ms later on mainHandler, while showing takes effect at once.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout
import kotlin.jvm.internal.Lambda

class HorizontalLayoutToggleLambda(private val layout: MultiInfoHorizontalLayout): Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        layout.mainHandler.removeCallbacks(layout.refreshTask)
        if (!visible) {
            layout.mainHandler.postDelayed(layout.refreshTask, 3000L)
        } else {
            layout.setHorizontalControlsVisibility(true)
        }
    }
}
