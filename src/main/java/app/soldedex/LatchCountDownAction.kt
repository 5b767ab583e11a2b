/*
 * Wraps a latch count-down as a no-argument function; each call releases one count.
 */
package app.soldedex

import java.util.concurrent.CountDownLatch

class LatchCountDownAction(private val latch: CountDownLatch) : Function0<Unit> {
    override fun invoke(): Unit {
        latch.countDown()

        return Unit
    }

}
