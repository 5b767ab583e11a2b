/*
 * Stacks the five member page sections in a vertical chain, where each section's constraints are
 * anchored to the section above it.
 */
package app.membercenter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
fun ConstraintLayoutScope.MemberPageContent(onActionClick: () -> Unit) {
    val (header, expires, privileges, action, footer) = createRefs()
    MemberPageHeader(Modifier.constrainAs(header, pageHeaderConstraints))
    MemberExpiresSection(Modifier.constrainAs(expires, expiresSectionConstraints(header)))
    MemberPrivilegeSection(Modifier.constrainAs(privileges, privilegeSectionConstraints(expires)))
    // The click callback goes only to the action section. The other sections get just their
    // constraint modifiers.
    MemberActionSection(Modifier.constrainAs(action, actionSectionConstraints(privileges)), onActionClick)
    MemberFooterSection(Modifier.constrainAs(footer, footerSectionConstraints(action)))
}
