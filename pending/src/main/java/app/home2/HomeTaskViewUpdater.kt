package app.home2

import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomeTaskViewUpdater(val host: HomeTabController) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Looked up on every call, so the host's current binding is used.
        val view: HomeTaskView = host.binding.homeTaskView
        view.setOpenState(false, true, false)
    }
}
