/*
 * Lazy log message reporting the load URL and the task's media source, built on invoke.
 */
package app.ui6

import bean.TaskVO

class LoadDataTaskLogMessage(private val taskVO: TaskVO, private val url: String) : () -> Any {

    override fun invoke(): Any {
        return "GalleryTT:: loadData: postTaskLiveData loadData url: $url, source: ${taskVO.mediaInfo.source}"
    }

}
