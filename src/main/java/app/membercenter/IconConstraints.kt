/*
 * Constraint block for a ConstraintLayout child. It pins the child to the parent's top and centers
 * it between start and end with 16dp margins, at content width and a fixed 116dp height.
 */
package app.membercenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

object IconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.run {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top)
            width = Dimension.wrapContent
            height = Dimension.value(116.dp)
        }
    }
}
