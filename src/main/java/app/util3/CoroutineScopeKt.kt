/*
 * Runs a block on the main thread: directly when already there, otherwise by launching it in one
 * process-wide ClosableCoroutineScope that is created lazily and shared through an atomic
 * reference.
 */
package app.util3

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

fun runOnMainThread(block: () -> Unit) {
  if (Looper.myLooper() == Looper.getMainLooper()) {
    block()
  } else {
    // Lazily create one shared scope; the first successful compareAndSet wins.
    var scope: CoroutineScope? = cachedScope.get() as CoroutineScope?
    while (scope == null) {
      scope = ClosableCoroutineScope(Dispatchers.Main.immediate)
      if (cachedScope.compareAndSet(null, scope)) {
        break
      }
      scope = cachedScope.get() as CoroutineScope?
    }
    // Dispatchers.Main replaces the scope's immediate dispatcher, so the block is posted rather
    // than run inline.
    scope!!.launch(Dispatchers.Main) {
      block()
    }
  }
}

private val cachedScope = AtomicReference<Any>()
