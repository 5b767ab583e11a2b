/*
 * Builds a constraint block that pins an element to the parent's top and centres it horizontally
 * on another reference.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Linking both start and end to the anchor centres a fixed 24 by 24 dp box within the anchor's
 * horizontal span.
 */
internal fun actionConstraints(anchor: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(anchor.start)
    end.linkTo(anchor.end)
    width = Dimension.value(24.dp)
    height = Dimension.value(24.dp)
}
