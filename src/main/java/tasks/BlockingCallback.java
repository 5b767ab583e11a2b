/*
 * Lets a thread wait for a task to finish either way: both callbacks release the same one-count
 * latch, which Tasks2.await blocks on.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingCallback
    implements SuccessListener, FailureListener
{
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception e)
        {
                latch.countDown();
        }

        @Override
        public final void onSuccess(Object result)
        {
                latch.countDown();
        }
}
