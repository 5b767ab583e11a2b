/*
 * Lazily produces a download log line embedding the task's string form.
 */
package app.dialog

import bean.TaskVO

class DownloadLogMessage(val taskVO: TaskVO): () -> Any {
    override fun invoke(): Any {
        return "Browser:: toDownload: taskVO: $taskVO"
    }
}
