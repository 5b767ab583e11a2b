/*
 * Shared executor instances: one posts to the main thread and one runs inline.
 */
package tasks;

public final class TaskExecutors
    {
        public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
        public static final DirectExecutor directExecutor = new DirectExecutor();
    }
