/*
 * A queue entry that reacts only to failed tasks. A task that ended with an exception is passed to
 * the failure listener through a FailureRunnable on the given executor, and successful tasks are
 * ignored.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnFailureWrapper<ResultT>
  implements CompletionListener<ResultT>
{
  public final Object lock = new Object();
  public final Executor executor;
  public final FailureListener listener;
  
  public OnFailureWrapper(Executor executor, FailureListener listener)
  {
    this.executor = executor;
    this.listener = listener;
  }
  
  @Override
  public final void onComplete(Task2 task)
  {
    // The queue only calls this once the task has completed, so a false here means it ended with
    // an exception.
    if (!task.isSuccessful()) {
      synchronized (lock)
      {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new FailureRunnable(this, task));
    }
  }
}
