/*
 * Builds a member-center screen in Jetpack Compose: a 56dp title bar with a back control above a
 * vertically scrolling area that lists six privilege rows and ends in a feedback button.
 * MemberCenterScreen sizes itself from the configuration's screen dimensions and passes the close
 * and feedback lambdas down to the two clickable elements that invoke them. Rows and the button
 * take their tint colors and arrow icon from LocalMemberColorScheme, so that composition local
 * must hold a value above this screen. Each ConstraintLayout creates its references inside its own
 * scope and links its children only to those references and to its parent.
 */
package app.membercenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean
import selnevia.instagram.video.downloader.photo.member.model.VipFeatureBean
import app.wallpaper.backButton as BackIcon
import app.wallpaper.htmlStringResource as annotatedStringResource
import app.membercenter.MemberLocals.LocalMemberColorScheme
import app.membercenter.MemberLocals.LocalMemberTheme

@Composable
fun MemberCenterScreen(
    closeCallback: () -> Unit,
    feedbackCallback: () -> Unit
) {
    // Size comes from the current configuration rather than from the parent's constraints, so the
    // screen spans the full screen dimensions in dp even when placed inside a smaller container.
    val config = LocalConfiguration.current
    val width = config.screenWidthDp
    val height = config.screenHeightDp

    ConstraintLayout(
        modifier = Modifier
            .size(width.dp, height.dp)
            .background(Color.White, RectangleShape)
    ) {
        val (titleBar, content) = createRefs()
        TitleBar(
            modifier = Modifier.constrainAs(titleBar) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the bar between the parent's start and end; with no
                // vertical link it is placed at the parent's top.
                this.width = Dimension.fillToConstraints
                this.height = Dimension.value(56.dp)
            },
            onBack = closeCallback
        )
        ScrollableSurface(
            modifier = Modifier.constrainAs(content) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(titleBar.bottom)
                bottom.linkTo(parent.bottom)
                this.width = Dimension.fillToConstraints
                // Both dimensions fill the space between their links, so the scrolling area takes
                // whatever is left below the bar: on an 800dp-tall screen it gets 800 - 56 =
                // 744dp.
                this.height = Dimension.fillToConstraints
            },
            feedbackCallback = feedbackCallback
        )
    }
}

@Composable
fun TitleBar(modifier: Modifier, onBack: () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back control gets a 56dp square touch area, the same as the bar height set by
        // MemberCenterScreen.
        BackIcon(
            modifier = Modifier
                .size(56.dp)
                .clickable { onBack() }
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.title_member_center),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                lineHeight = 28.sp
            )
        )
    }
}

@Composable
fun MemberCard(bean: MemberDataBean) {
    // The 12dp shape is used for both the border and the clip; clip comes before paint, so the
    // image from bean.bgRes is cut to the rounded corners and scaled to fill the card width at a
    // fixed 88dp height.
    val shape = RoundedCornerShape(12.dp)
    ConstraintLayout(
        modifier = Modifier
            .border(0.5.dp, Color(0x26000000), shape)
            .fillMaxWidth()
            .height(88.dp)
            .background(Color.White, RectangleShape)
            .clip(shape)
            .paint(painterResource(bean.bgRes), contentScale = ContentScale.FillWidth)
    ) {
    }
}

@Composable
fun BannerContent(modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun ScrollableSurface(modifier: Modifier, feedbackCallback: () -> Unit) {
    // The scroll state is remembered, so the scroll position survives recomposition; the true
    // argument is the enabled flag. Children are stacked by top links, so the scrollable height is
    // the privilege section plus the button.
    ConstraintLayout(modifier = modifier.verticalScroll(rememberScrollState(), true)) {
        val (privilege, feedback) = createRefs()
        PrivilegeSection(
            modifier = Modifier.constrainAs(privilege) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            }
        )
        FeedbackButton(
            modifier = Modifier.constrainAs(feedback) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Linking to privilege.bottom with no margin puts the button directly under the
                // privilege card.
                top.linkTo(privilege.bottom)
                width = Dimension.fillToConstraints
            },
            feedbackCallback = feedbackCallback
        )
    }
}

@Composable
fun ThemedContent(modifier: Modifier) {
    val scheme = LocalMemberColorScheme.current
    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun CardContent(modifier: Modifier) {
    val theme = LocalMemberTheme.current
    ConstraintLayout(modifier = modifier) {
    }
}

@Composable
fun PrivilegeSection(modifier: Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.text_privilege),
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 16.sp,
                fontWeight = FontWeight(500)
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        val context = LocalContext.current
        // remember keeps one state holder for this call site, so the list is built once and reused
        // across recompositions; nothing here reassigns its value, so the rows stay fixed in this
        // order.
        val list = remember {
            mutableStateOf(
                listOf(
                    VipFeatureBean(R.drawable.ic_vip_guid_remove_ads2, R.string.text_member_feature_ad),
                    VipFeatureBean(R.drawable.ic_vip_guid_bulk_download2, R.string.text_member_feature_bulk),
                    VipFeatureBean(R.drawable.ic_wallpapaer_member, R.string.unlimited_wallpaper_vip),
                    VipFeatureBean(R.drawable.ic_ringtone_member, R.string.unlimited_ringtone_vip),
                    VipFeatureBean(R.drawable.ic_vip_guid_multi_account2, R.string.text_member_feature_account),
                    VipFeatureBean(R.drawable.ic_vip_guid_without_login2, R.string.text_member_feature_no_login)
                )
            )
        }
        // The border is applied before the padding, so the 10dp vertical inset falls inside the
        // rounded outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(0.5.dp, Color(0x26000000), RoundedCornerShape(12.dp))
                .padding(vertical = 10.dp)
        ) {
            list.value.forEach {
                VipFeatureItem(it)
            }
        }
    }
}

@Composable
fun VipFeatureItem(bean: VipFeatureBean) {
    val scheme = LocalMemberColorScheme.current
    // heightIn comes before padding, so the 44dp minimum covers the whole row, including the 10dp
    // top and bottom padding, which leaves at least 24dp for the content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .padding(vertical = 10.dp)
    ) {
        // Icon, text and check link to each other's edges and form a horizontal chain in which the
        // text's fillToConstraints width takes up the leftover space. On a 360dp row the text gets
        // 360 - 16 - 24 - 10 - 24 - 8 - 18 = 260dp and wraps onto more lines when longer.
        val (icon, text, check) = createRefs()
        Image(
            painter = painterResource(bean.icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(text.start, 10.dp)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            },
            contentScale = ContentScale.Crop
        )
        Text(
            text = annotatedStringResource(bean.textResId),
            modifier = Modifier.constrainAs(text) {
                centerVerticallyTo(parent)
                start.linkTo(icon.end)
                end.linkTo(check.start)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            style = TextStyle(
                color = Color(0xFF19191A),
                fontSize = 13.sp,
                fontWeight = FontWeight(400)
            )
        )
        // The check icon uses memberCenterCheckboxColor, as do the feedback button's icon and
        // label, so changing that scheme color retints all three.
        Icon(
            painter = painterResource(R.drawable.ic_selected_18),
            contentDescription = null,
            modifier = Modifier.constrainAs(check) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, 24.dp)
                start.linkTo(text.end, 8.dp)
                width = Dimension.value(18.dp)
                height = Dimension.value(18.dp)
            },
            tint = scheme.memberCenterCheckboxColor
        )
    }
}

@Composable
fun FeedbackButton(modifier: Modifier, feedbackCallback: () -> Unit) {
    val scheme = LocalMemberColorScheme.current
    // The rounded background and the click target cover the whole box. Its height follows its
    // content, and its width comes from the caller's constraints, in which the centered Row keeps
    // the icon, label and arrow grouped.
    Box(
        modifier = modifier
            .background(scheme.memberCenterButtonBgColor, RoundedCornerShape(12.dp))
            .clickable { feedbackCallback() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_member_feedback),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = scheme.memberCenterCheckboxColor
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.table_feedback),
                style = TextStyle(
                    color = scheme.memberCenterCheckboxColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Mirror the arrow for right-to-left layouts
            val matrixScale = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1f else 1f
            // Color.Unspecified turns tinting off, so the arrow drawable chosen by the scheme
            // keeps its own colors. The factor computed above is applied to both axes.
            Icon(
                painter = painterResource(scheme.memberCenterArrowIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .scale(matrixScale),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun PlaceholderBox(modifier: Modifier) {
    // Draws nothing of its own and only takes up the space its modifier gives it.
    Box(modifier)
}
