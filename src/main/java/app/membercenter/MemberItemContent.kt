/*
 * Renders one usage-statistic card inside an existing ConstraintLayoutScope. The counter value
 * appears as large dark text at the start. The bean's icon sits just after it with the bottoms
 * aligned, and the unit string appears in small grey text beneath the value. The references are
 * created again on each composition after the scope is reset, and the children are placed only
 * relative to each other and the parent's start.
 */
package app.membercenter

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

class MemberItemContent(
    private val scope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val memberData: MemberDataBean
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // Clears references made on an earlier pass through this scope, so that createRefs
            // hands out a fresh set each time.
            reset()
            val (ivIcon, tvValue, tvUnit) = createRefs()

            Image(
                painter = painterResource(id = memberData.icon),
                contentDescription = null,
                modifier = Modifier.constrainAs(ivIcon) {
                    // The icon starts where the value text ends, so its horizontal position
                    // follows the width of the value string.
                    start.linkTo(tvValue.end)
                    bottom.linkTo(tvValue.bottom)
                },
                contentScale = ContentScale.Crop
            )

            Text(
                text = memberData.value, modifier = Modifier.constrainAs(tvValue) {
                    start.linkTo(parent.start)
                    bottom.linkTo(ivIcon.bottom)
                }, style = TextStyle(
                    color = Color(0xFF19191A),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )

            Text(
                text = stringResource(id = memberData.unit),
                modifier = Modifier.constrainAs(tvUnit) {
                    // The unit shares the value's start at the parent edge and sits directly below
                    // the value.
                    start.linkTo(parent.start)
                    top.linkTo(tvValue.bottom)
                },
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400)
                )
            )
        }
    }
}
