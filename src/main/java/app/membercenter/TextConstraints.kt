/*
 * Constraint block that centers a child horizontally in the parent and places it between the
 * reference's bottom and the parent's bottom. The width stretches to the horizontal constraints,
 * and the height is fixed at 24dp.
 */
package app.membercenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class TextConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val container = scope.parent
        scope.run {
            centerHorizontallyTo(container)
            bottom.linkTo(container.bottom, margin = 0.dp)
            top.linkTo(reference.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.value(24.dp)
        }
    }
}
