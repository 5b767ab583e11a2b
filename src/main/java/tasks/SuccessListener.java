package tasks;

/**
 * Receives the result of a task that finished successfully.
 */
public interface SuccessListener<ResultT>
{
  void onSuccess(ResultT result);
}
