/*
 * Constraint block that puts a child 32dp under the given reference and inside the parent's start
 * and end edges with 16dp margins. The width wraps the content, and the height uses
 * fillToConstraints.
 */
package app.membercenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class ValueConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.run {
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(reference.bottom, margin = 32.dp)
            width = Dimension.wrapContent
            height = Dimension.fillToConstraints
        }
    }
}
