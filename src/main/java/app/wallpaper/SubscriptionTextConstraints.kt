/*
 * Constrains the subscription notice to be centred across the parent, 8 dp below the terms link,
 * as wide as the parent and 30 dp tall.
 */
package app.wallpaper

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class SubscriptionTextConstraints(val termsRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(termsRef.bottom, 8.dp)
        // fillToConstraints stretches the width between the horizontal anchors set by
        // centerHorizontallyTo.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.value(30.dp)
    }
}
