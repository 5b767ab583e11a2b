package app.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.AppLogger

/**
 * Result of asking Firebase Messaging for this install's token: logged either way; a failure
 * leaves messaging to retry on its own.
 */
class TaskCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            AppLogger.e { "Firebase:: getToken: ${task.result}" }
        } else {
            AppLogger.e { "Firebase:: getToken failed: ${task.exception}" }
        }
    }
}
