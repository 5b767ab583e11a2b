/*
 * Lays out a member row as a fixed-height title on the left and a nested layout of privilege rows
 * on the right. Each side's constraints take the other's reference, so the title's end meets the
 * content's start.
 */
package app.membercenter

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

@Composable
internal fun ConstraintLayoutScope.HeaderSectionLayout(bean: MemberDataBean) {
    // Both references are created together because each constraint block needs the other's
    // reference.
    val (title, content) = createRefs()
    Box(
        modifier = Modifier.constrainAs(title, titleConstraints(content)),
        contentAlignment = Alignment.CenterStart,
    ) {
        // `bean.title` is treated as a string resource id.
        Text(
            text = stringResource(bean.title),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Start,
            ),
        )
    }
    // A nested ConstraintLayout gives the privilege rows their own constraint scope, separate from
    // the title's.
    ConstraintLayout(modifier = Modifier.constrainAs(content, contentConstraints(title))) {
        MemberPrivilegeRows(bean)
    }
}
