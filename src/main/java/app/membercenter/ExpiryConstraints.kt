/*
 * Builds the constraints for the right-hand content area, which pairs with the title constraints
 * so the two sit side by side.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Width fills the space from the title's end to 12 dp before the parent's end. The element is
 * centred vertically between 16 dp margins.
 */
internal fun contentConstraints(title: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 16.dp)
    bottom.linkTo(parent.bottom, 16.dp)
    start.linkTo(title.end)
    end.linkTo(parent.end, 12.dp)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}
