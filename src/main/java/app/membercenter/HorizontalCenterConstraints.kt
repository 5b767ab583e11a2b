/*
 * Holds a shared constraint block that centres an element horizontally in its parent, 20 dp below
 * the top edge.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Defined as a value, not a function, because it needs no anchor reference.
 */
internal val horizontalCenterConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 20.dp)
    centerHorizontallyTo(parent)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
