/*
 * Adapts an OnCompleteListener2 to the queue's CompletionListener form. On completion it skips a
 * null listener; otherwise it hands a CompleteRunnable to the main-thread executor, so the
 * listener runs later on the main thread, whatever the outcome.
 */
package tasks;

import java.util.concurrent.Executor;

public final class OnCompleteWrapper<ResultT>
  implements CompletionListener<ResultT>
{
  public final Object lock = new Object();
  public final Executor executor;
  public final OnCompleteListener2<ResultT> listener;
  
  public OnCompleteWrapper(MainThreadExecutor executor, OnCompleteListener2 listener)
  {
    this.executor = executor;
    this.listener = listener;
  }
  
  @Override
  public final void onComplete(Task2 task)
  {
    synchronized (lock)
    {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new CompleteRunnable(this, task));
  }
}
