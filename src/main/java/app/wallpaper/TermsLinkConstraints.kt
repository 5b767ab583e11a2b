/*
 * Pins a composable to the parent's top-start corner with no margin and sizes it to its own
 * content, as the terms link needs.
 */
package app.wallpaper

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

object TermsLinkConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Start follows the layout direction, so in right-to-left layouts the link sits at the top
        // right.
        scope.start.linkTo(scope.parent.start, 0.dp)
        scope.top.linkTo(scope.parent.top, 0.dp)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
