/*
 * Builds the constraints for a row's left-hand title box, which pairs with the content
 * constraints.
 */
package app.membercenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The fixed 40 dp height between 16 dp top and bottom margins centres the box vertically. Its
 * width stretches from 4 dp past the parent's start to the content's start.
 */
internal fun titleConstraints(content: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 16.dp)
    bottom.linkTo(parent.bottom, 16.dp)
    start.linkTo(parent.start, 4.dp)
    end.linkTo(content.start)
    width = Dimension.fillToConstraints
    height = Dimension.value(40.dp)
}
