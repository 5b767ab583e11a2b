/*
 * The callback form that ListenerQueue stores and calls once per registration when a Task2
 * completes.
 */
package tasks;

public interface CompletionListener<ResultT>
{
  void onComplete(Task2 task);
}
