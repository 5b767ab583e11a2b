/*
 * Passes a successful task's result to an OnSuccessWrapper's listener. getResult cannot throw
 * here, because the wrapper schedules this only after isSuccessful returned true.
 */
package tasks;

public final class SuccessRunnable
  implements Runnable
{
  public final OnSuccessWrapper owner;
  public final Task2 task;
  
  public SuccessRunnable(OnSuccessWrapper owner, Task2 task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    synchronized (owner.lock)
    {
      SuccessListener listener = owner.listener;
      if (listener != null) {
        listener.onSuccess(task.getResult());
      }
    }
  }
}
