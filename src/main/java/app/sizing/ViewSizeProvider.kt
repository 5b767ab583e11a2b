/*
 * Returns the view's size at once when layout params or measurement already give one. Otherwise it
 * suspends until a PreDrawListener resumes it on a later pre-draw. Cancellation removes that
 * listener.
 */
package app.sizing

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeProvider] that provides the width and height of a view as the size of the associated
 * resource.
 */
data class ViewSizeProvider<T : View>(
    override val view: T,
    private val includePadding: Boolean,
) : ViewSizeSource<T> {

    override fun includesPadding(): Boolean = includePadding

    override suspend fun resolve(): Size2 {
        return SizeResolver.resolveSize(this) ?: suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this@ViewSizeProvider, observer, continuation)
            observer.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                // A dead observer can no longer be used, so the view's current observer is asked
                // instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }
}
