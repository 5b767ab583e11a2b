package app.sizing

import android.view.View

/**
 * An interface for getting a [Size2] for a view.
 *
 * @see ViewSizeProvider
 */
interface ViewSizeSource<out T : View> : SizeProvider {
    /**
     * Returns the view the size is being resolved for.
     */
    val view: T

    /**
     * True if the view's padding should be subtracted from the resolved [Dimension]s and
     * false otherwise.
     */
    fun includesPadding(): Boolean
}
