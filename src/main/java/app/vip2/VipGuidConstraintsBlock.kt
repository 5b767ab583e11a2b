/*
 * Constrains a composable to wrap its content, centered horizontally and 16 dp below the parent's
 * top, with showBadge choosing between Visible and Gone.
 */
package app.vip2

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class VipGuidConstraintsBlock(private val showBadge: State<Boolean>) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        val constraintLayoutScope = p1
        val parentRef = constraintLayoutScope.parent
        // centerHorizontallyTo links both the start and end edges to the parent, so the element
        // stays centered whatever its wrapped width.
        constraintLayoutScope.centerHorizontallyTo(parentRef)
        constraintLayoutScope.top.linkTo(parentRef.top, 16.dp)
        constraintLayoutScope.width = Dimension.wrapContent
        constraintLayoutScope.height = Dimension.wrapContent
        // The visibility follows the observed state
        // The visibility is read fresh on every run of this block.
        constraintLayoutScope.visibility = if (showBadge.value) Visibility.Visible else Visibility.Gone
    }
}
