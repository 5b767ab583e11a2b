/*
 * Constraint block that places a child 32dp below the given reference and between the parent's
 * start and end with 16dp margins. The child keeps its content width and a fixed 48dp height; the
 * reference must come from the same ConstraintLayout.
 */
package app.membercenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class LabelConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val container = scope.parent
        scope.run {
            start.linkTo(container.start, margin = 16.dp)
            end.linkTo(container.end, margin = 16.dp)
            top.linkTo(reference.bottom, margin = 32.dp)
            width = Dimension.wrapContent
            height = Dimension.value(48.dp)
        }
    }
}
