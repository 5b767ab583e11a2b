/*
 * Builds a lazy log message showing the collect task, made only when invoke is called.
 */
package app.batchdownload.ui

import bean.TaskVO

internal class LogDownloadCollectTask(
    private val task: TaskVO?,
): Function0<Any> {
    override fun invoke() = "Personal:: downloadCollect: taskVO: $task"
}
