/*
 * Declares running a ScheduledTask on a given Executor with a TaskCallback.
 */
package app.task;

import java.util.concurrent.Executor;

import callbacks.TaskCallback;

public interface TaskScheduler {
    void schedule(Executor executor, ScheduledTask task);

    void setCallback(TaskCallback callback);
}
