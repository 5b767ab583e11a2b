/*
 * Draws the member banner inside a ConstraintLayout: a centred column with a title and an optional
 * expiry line under it. The title comes from the resource id held in the state. The expiry data is
 * loaded once through the imported helper and cached in remembered state. Its integer field is
 * then used as a string resource id, and its text field is passed as that string's format
 * argument.
 */
package app.membercenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import selnevia.instagram.video.downloader.photo.ig.R

import app.vip2.VipGuidHelper.getMemberExpiresInfo as loadMemberExpires

@Composable
internal fun ConstraintLayoutScope.MemberExpiryBanner(state: MemberCenterState) {
    // The reference is created in this scope so the column can be placed with the shared centring
    // constraints.
    val header = createRef()
    // Places the column 20 dp below the parent's top, centred horizontally, sized to its content.
    Column(modifier = Modifier.constrainAs(header, horizontalCenterConstraints)) {
        Text(
            text = stringResource(state.titleRes.value),
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
            ),
        )
        // `remember` runs the load only when the banner first enters composition. The value is not
        // reassigned here, so later recompositions keep the first result.
        val expires = remember { mutableStateOf(loadMemberExpires()) }
        // Read through safe calls because the loaded value may be null, in which case both fields
        // are null and the row is skipped.
        val preValue = expires.value?.preValueInt
        val placeholderContent = expires.value?.placeholderContent
        // The expiry line is shown only when both the text resource and its argument are present
        if (preValue != null && !placeholderContent.isNullOrEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The null content description leaves the icon out of the accessibility text, so
                // only the label is read.
                Image(
                    painter = painterResource(R.drawable.ic_member_expires_time),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(6.dp))
                // Formats the resource `preValue` with `placeholderContent` as its argument, for
                // example a "%1$s"-style pattern filled with the day count text.
                Text(
                    text = stringResource(preValue, placeholderContent),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp,
                    ),
                )
            }
        }
    }
}
