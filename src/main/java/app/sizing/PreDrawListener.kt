package app.sizing

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once with the view's size as soon as it can be resolved before a draw.
 */
internal class PreDrawListener(
    private val source: ViewSizeSource<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size2>,
) : ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    override fun onPreDraw(): Boolean {
        // Returning true lets the draw go ahead while the view still has no usable size.
        val size = SizeResolver.resolveSize(source) ?: return true

        // A dead observer can no longer be used, so the view's current observer removes the
        // listener.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(this)
        } else {
            source.view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        // Resumes only once, because a continuation may not be resumed twice.
        if (!resumed) {
            resumed = true
            continuation.resume(size)
        }
        return true
    }
}
