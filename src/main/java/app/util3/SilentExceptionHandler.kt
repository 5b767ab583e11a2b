/*
 * Supplies a coroutine exception handler that drops every uncaught exception, so failures in
 * ClosableCoroutineScope's coroutines are neither logged nor rethrown.
 */
package app.util3

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SilentExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable
  ) {
    // Uncaught exceptions are ignored.
  }
}
