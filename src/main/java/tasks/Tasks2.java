/*
 * Blocks the caller until a Task2 finishes, then returns its result or throws ExecutionException
 * wrapping its exception.
 */
package tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks2
  {
    public static <ResultT> ResultT await(Task2 task)
            throws ExecutionException, InterruptedException
    {
      if (task == null) {
        throw new NullPointerException("Task must not be null");
      }
      boolean complete;
      synchronized (task.lock)
      {
        complete = task.completed;
      }
      // An already complete task is answered directly, without registering listeners.
      if (complete)
      {
        if (!task.isSuccessful()) {
          throw new ExecutionException(task.getException());
        }
        return (ResultT)task.getResult();
      }
      BlockingCallback callback = new BlockingCallback();
      DirectExecutor executor = TaskExecutors.directExecutor;
      OnSuccessWrapper successWrapper = new OnSuccessWrapper<>(executor, callback);
      // Calling notifyIfComplete after each registration covers a task that completes between the
      // check above and the registration, which would otherwise leave the latch waiting forever.
      task.listeners.addListener(successWrapper);
      task.notifyIfComplete();
      OnFailureWrapper failureWrapper = new OnFailureWrapper<>(executor, callback);
      task.listeners.addListener(failureWrapper);
      task.notifyIfComplete();
      // Callbacks run inline on the completing thread through directExecutor, so the latch opens
      // as soon as the task completes; an interrupt surfaces as InterruptedException.
      callback.latch.await();
      if (!task.isSuccessful()) {
        throw new ExecutionException(task.getException());
      }
      return (ResultT)task.getResult();
    }
  }
