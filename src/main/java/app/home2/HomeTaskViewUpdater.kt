/*
 * A no-argument callback that applies fixed open-state flags to the host binding's task view.
 */
package app.home2

import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView
import kotlin.jvm.internal.Lambda

class HomeTaskViewUpdater(val host: HomeTabController) : Function0<Unit> {
    override fun invoke() {
        val view: HomeTaskView = host.binding.taskView
        // The flags are constant, so each invocation applies the same state.
        view.setOpenState(false, true, false)
    }
}
