/*
 * Pins a composable to the parent's top-end corner with no margin and sizes it to its own content,
 * as the privacy link needs.
 */
package app.wallpaper

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

object PrivacyLinkConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, 0.dp)
        scope.top.linkTo(scope.parent.top, 0.dp)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
