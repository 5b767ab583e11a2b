/*
 * Provides a main-dispatcher coroutine scope where one failing child does not cancel its siblings
 * and uncaught exceptions go to SilentExceptionHandler.
 */
package app.util3

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class ClosableCoroutineScope(context: MainCoroutineDispatcher) : CoroutineScope, Closeable {
  /**
   * The handler is registered under CoroutineExceptionHandler's key, so coroutines find it as
   * their exception handler.
   */
  override val coroutineContext: CoroutineContext =
    SupervisorJob() + context + SilentExceptionHandler(CoroutineExceptionHandler)

  // Cancels the running child jobs; the scope's own job stays active.
  override fun close() {
    coroutineContext[Job]?.children?.forEach {
      it.cancel()
    }
  }
}
