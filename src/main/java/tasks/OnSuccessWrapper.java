/*
 * A queue entry that reacts only to successful tasks. Their result reaches the success listener
 * through a SuccessRunnable on the given executor, and failed tasks are ignored.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnSuccessWrapper<ResultT>
  implements CompletionListener<ResultT>
{
  public final Object lock = new Object();
  public final Executor executor;
  public final SuccessListener<? super ResultT> listener;
  
  public OnSuccessWrapper(Executor executor, SuccessListener<? super ResultT> listener)
  {
    this.executor = executor;
    this.listener = listener;
  }
  
  @Override
  public final void onComplete(Task2 task)
  {
    // Checked before scheduling, so SuccessRunnable never asks a failed task for its result.
    if (task.isSuccessful()) {
      synchronized (lock)
      {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new SuccessRunnable(this, task));
    }
  }
}
