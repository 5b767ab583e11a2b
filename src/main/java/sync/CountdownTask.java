package sync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task that completes after a fixed number of count-downs. remaining, finished and the
 * completion are changed only while holding lock.
 */
public final class CountdownTask {
    public final Object lock = new Object();
    public int remaining;
    public boolean finished;
    private final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public CountdownTask(int count) {
        this.remaining = count;
    }

    public Task<Void> getTask() {
        return this.source.getTask();
    }

    /** Completes the task successfully; later count-downs are ignored. */
    public void complete() {
        this.finished = true;
        this.source.trySetResult(null);
    }

    /** Fails the task with e; later count-downs are ignored. */
    public void fail(Exception e) {
        this.finished = true;
        this.source.trySetException(e);
    }
}
