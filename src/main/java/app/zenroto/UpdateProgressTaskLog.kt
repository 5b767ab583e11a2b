/*
 * Log message showing the task's media type, read from taskVO.mediaInfo at the time of invoking.
 */
package app.zenroto

import bean.TaskVO
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class UpdateProgressTaskLog(private val taskVO: TaskVO) : Lambda<String>(0),
    Function0<String> {
    override fun invoke(): String {
        return "updateProgress: taskVO.type: ${taskVO.mediaInfo.type}"
    }
}
