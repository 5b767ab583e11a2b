/*
 * Holds a Handler on the main looper, created lazily without synchronization.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    val mainHandler: Lazy<Handler> = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
