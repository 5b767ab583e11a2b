/*
 * Builds a constraint block that places an element under an anchor and ties the two elements' text
 * baselines together.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The top sits 4 dp below the anchor's bottom and the baseline follows the anchor's baseline. The
 * element takes its content's size.
 */
internal fun topConstraints(anchor: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(anchor.bottom, 4.dp)
    baseline.linkTo(anchor.baseline)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
