/*
 * The callback that OnCompleteWrapper hands a finished task to, whether it succeeded or failed.
 */
package tasks;

public interface OnCompleteListener2<ResultT>
{
  void onComplete(Task2 task);
}
