/*
 * Builds a constraint block that places an element just below a given reference, aligned to the
 * parent's end.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The element sits 8 dp under the bottom edge of `above`, hugs the parent's end edge and takes its
 * content's size.
 */
internal fun bottomConstraints(above: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(above.bottom, 8.dp)
    end.linkTo(parent.end)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
