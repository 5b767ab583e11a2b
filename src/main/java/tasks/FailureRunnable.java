/*
 * Passes a task's exception to an OnFailureWrapper's listener. The wrapper's executor runs it, and
 * the wrapper's lock is held during the call.
 */
package tasks;

public final class FailureRunnable
  implements Runnable
{
  public final OnFailureWrapper owner;
  public final Task2 task;
  
  public FailureRunnable(OnFailureWrapper owner, Task2 task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    synchronized (owner.lock)
    {
      FailureListener listener = owner.listener;
      if (listener != null) {
        listener.onFailure(task.getException());
      }
    }
  }
}
