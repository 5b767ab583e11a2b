/*
 * A task that can be completed only once. setResult or setException sets the completed flag under
 * the lock and then drains the listeners outside it. A second completion throws
 * IllegalStateException. Listeners added after completion run only when notifyIfComplete is
 * called.
 */
package tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

public final class Task2<ResultT>
  {
    /**
     * Set by whichever completion call arrives first and never cleared.
     */
    public boolean completed;
    public Exception exception;
    public final Object lock = new Object();
    public final ListenerQueue<ResultT> listeners = new ListenerQueue<>();
    public ResultT result;

    public final void setResult(ResultT result)
    {
      synchronized (lock)
      {
        if (!completed) {
          completed = true;
        } else {
          throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
      }
      listeners.notifyListeners(this);
    }

    public final void setException(Exception exception)
    {
      synchronized (lock)
      {
        if (!completed) {
          completed = true;
        } else {
          throw new IllegalStateException("Task is already complete");
        }
        this.exception = exception;
      }
      listeners.notifyListeners(this);
    }

    /**
     * Drains listeners registered after completion. Before completion it does nothing, since
     * setResult or setException will drain them then.
     */
    public final void notifyIfComplete()
    {
      synchronized (lock)
      {
        if (!completed) {
          return;
        }
      }
      listeners.notifyListeners(this);
    }

    public final Exception getException()
    {
      synchronized (lock)
      {
        return exception;
      }
    }

    public final ResultT getResult()
    {
      synchronized (lock)
      {
        if (completed)
        {
          if (exception == null) {
            return (ResultT)result;
          }
          // A failed task raises its exception wrapped in RuntimeExecutionException instead of
          // returning a result.
          throw new RuntimeExecutionException(exception);
        }
        throw new IllegalStateException("Task is not yet complete");
      }
    }

    public final boolean isSuccessful()
    {
      synchronized (lock)
      {
        boolean done = completed;
        boolean successful = false;
        // An incomplete task also counts as unsuccessful, so callers must check completion
        // separately to tell failed from pending.
        if ((done) && (exception == null)) {
          successful = true;
        }
        return successful;
      }
    }
  }
