/*
 * When invoked, produces a log message carrying the failed token task's exception.
 */
package app.firebase

import com.google.android.gms.tasks.Task

internal class TaskFailureLog(val task: Task<String>) : Function0<String> {
    override fun invoke(): String {
        return "Firebase:: initCloudMessaging: getInstanceId failed ${task.exception}"
    }
}
