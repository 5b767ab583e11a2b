/*
 * Delivers a completed task to an OnCompleteWrapper's listener. The wrapper's executor runs it,
 * and the call is made while holding the wrapper's lock.
 */
package tasks;

public final class CompleteRunnable
  implements Runnable
{
  public final OnCompleteWrapper owner;
  public final Task2 task;
  
  public CompleteRunnable(OnCompleteWrapper owner, Task2 task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    synchronized (owner.lock)
    {
      OnCompleteListener2 listener = owner.listener;
      if (listener != null) {
        listener.onComplete(task);
      }
    }
  }
}
