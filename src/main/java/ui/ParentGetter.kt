package ui

import android.view.ViewParent

/** Function reference to [ViewParent.getParent]. */
object ParentGetter : (ViewParent) -> ViewParent? {
    /**
     * Returns null when this parent is the root of the view hierarchy.
     */
    override fun invoke(p1: ViewParent): ViewParent? = p1.parent
}
