/*
 * Forwards every non-null task to the controller's updateTaskState, with no currentTask check, and
 * does nothing while the controller is null.
 */
package app.dalvalin

import bean.TaskVO
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity

class HomeProfileRefresher(private val activity: DalvaLinActivity): Function1<TaskVO?, Unit> {
    override fun invoke(it: TaskVO?) {
        if (it != null) {
            val controller = activity.controller
            if (controller != null) {
                controller.updateTaskState(it)
            }
        }
    }
}
