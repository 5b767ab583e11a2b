package app.ui6

import bean.TaskVO

/**
 * Log line for a task update seen by the gallery: the gallery's url and the task's source. Built
 * only when the logger invokes it.
 */
class DataTaskLogMessage(private val task: TaskVO?, private val url: String) : () -> String {
    override fun invoke(): String =
        "GalleryTT:: addObservers: ==============>dataTaskLiveData url: $url, source: ${task?.mediaInfo?.sourceUrl}"
}
