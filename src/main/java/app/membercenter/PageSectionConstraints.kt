package app.membercenter

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * The page header: 20dp below parent top, spanning the parent width less 16dp on each side.
 */
internal val pageHeaderConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 20.dp)
    start.linkTo(parent.start, 16.dp)
    end.linkTo(parent.end, 16.dp)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}

/** The expiry line: 8dp below the header, same width. */
internal fun expiresSectionConstraints(above: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    sectionBelow(above, 8.dp)

/** The privilege list: 16dp below the expiry line, same width. */
internal fun privilegeSectionConstraints(above: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    sectionBelow(above, 16.dp)

/** The membership button: 24dp below the privilege list, same width. */
internal fun actionSectionConstraints(above: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    sectionBelow(above, 24.dp)

/** The terms and privacy links: 16dp below the button, same width. */
internal fun footerSectionConstraints(above: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    sectionBelow(above, 16.dp)

/** Sits gap below above and spans the parent width less 16dp on each side. */
private fun sectionBelow(above: ConstrainedLayoutReference, gap: Dp): ConstrainScope.() -> Unit = {
    top.linkTo(above.bottom, gap)
    start.linkTo(parent.start, 16.dp)
    end.linkTo(parent.end, 16.dp)
    width = Dimension.fillToConstraints
    height = Dimension.wrapContent
}
