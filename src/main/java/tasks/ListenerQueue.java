/*
 * Holds the completion listeners of one Task2 and drains them when the task completes. Each
 * listener is removed as it is called, so it runs at most once per registration. Listeners added
 * while a drain runs are picked up by that same drain.
 */
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue<ResultT>
  {
    /**
     * True while some thread is draining; a second notifyListeners call then returns at once and
     * leaves the work to that thread.
     */
    public boolean completed;
    public final Object lock = new Object();
    public ArrayDeque<CompletionListener<ResultT>> listeners;

    public final void addListener(CompletionListener<ResultT> listener)
    {
      synchronized (lock)
      {
        if (listeners == null) {
          listeners = new ArrayDeque<>();
        }
        listeners.add(listener);
      }
    }

    public final void notifyListeners(Task2 task)
    {
      synchronized (lock)
      {
        // With nothing registered it returns without setting the flag, so a later notifyIfComplete
        // can still drain.
        if (listeners == null) {
          return;
        }
        if (completed) {
          return;
        }
        completed = true;
      }
      for (;;)
      {
        CompletionListener listener;
        synchronized (lock)
        {
          listener = listeners.poll();
          if (listener == null)
          {
            // Reset under the lock, so the next notifyListeners after an addListener starts a
            // fresh drain.
            completed = false;
            return;
          }
        }
        // Listeners are called outside the lock
        listener.onComplete(task);
      }
    }
  }
