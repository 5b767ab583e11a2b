package app.membercenter

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.dialog.FeedbackDialogFragment
import app.ui.FragmentDialogHelper
import app.vip2.VipGuidHelper
import app.wallpaper.termsAndPrivacyText
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import app.vip2.VipGuidHelper.getMemberExpiresInfo as loadMemberExpires
import selnevia.instagram.video.downloader.photo.compose.MemberColorScheme
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberDataBean

/**
 * What the member center shows: the plan title resource and the member data cards.
 */
class MemberCenterState(
    val titleRes: State<Int>,
    val memberData: State<List<MemberDataBean>>,
)

object MemberLocals {
    /** The colours of the member pages; the app's scheme unless a screen provides another. */
    val LocalMemberColorScheme = staticCompositionLocalOf<MemberColorScheme> { VipGuidHelper.colorScheme }

    /** The member center's state; null outside the member center. */
    val LocalMemberTheme = staticCompositionLocalOf<MemberCenterState?> { null }
}

/**
 * The member center screen of activity, with its state and colours provided. Back closes the
 * activity and the feedback button opens the feedback dialog.
 */
@Composable
fun MemberCenterTheme(activity: MemberCenterActivity) {
    val viewModel = activity.viewModel
    val memberData = viewModel.memberDataFlow.collectAsState()
    val state = remember(viewModel) { MemberCenterState(viewModel.memberDataState, memberData) }
    CompositionLocalProvider(
        MemberLocals.LocalMemberColorScheme provides VipGuidHelper.colorScheme,
        MemberLocals.LocalMemberTheme provides state,
    ) {
        MemberCenterScreen(
            closeCallback = { activity.finish() },
            feedbackCallback = { FragmentDialogHelper.show(FeedbackDialogFragment(), activity) },
        )
    }
}

/** The plan title, e.g. "Monthly", or the page title outside the member center. */
@Composable
fun MemberPageHeader(modifier: Modifier) {
    val titleRes = MemberLocals.LocalMemberTheme.current?.titleRes?.value ?: R.string.title_member_center
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Text(
            text = stringResource(titleRes),
            style = TextStyle(color = Color(0xFF19191A), fontSize = 20.sp, fontWeight = FontWeight(500)),
        )
    }
}

/** The expiry line; empty when no expiry record exists. */
@Composable
fun MemberExpiresSection(modifier: Modifier) {
    val expires = remember { mutableStateOf(loadMemberExpires()) }
    val preValue = expires.value?.preValueInt
    val placeholderContent = expires.value?.placeholderContent
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (preValue != null && !placeholderContent.isNullOrEmpty()) {
            Image(
                painter = painterResource(R.drawable.ic_member_expires_time),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(preValue, placeholderContent),
                style = TextStyle(color = Color(0xFF999999), fontSize = 12.sp, lineHeight = 18.sp),
            )
        }
    }
}

/** The list of member privileges. */
@Composable
fun MemberPrivilegeSection(modifier: Modifier) {
    PrivilegeSection(modifier)
}

/** The membership button; a tap goes to onActionClick. */
@Composable
fun MemberActionSection(modifier: Modifier, onActionClick: () -> Unit) {
    val scheme = MemberLocals.LocalMemberColorScheme.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(scheme.memberCenterButtonBgColor, RoundedCornerShape(12.dp))
            .clickable { onActionClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.text_membership),
            style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight(500)),
        )
    }
}

/** Terms of use and privacy policy links, opened in the app's web view. */
@Composable
fun MemberFooterSection(modifier: Modifier) {
    val context = LocalContext.current
    termsAndPrivacyText(modifier) { type ->
        val url = if (type == "terms") {
            "https://downloader-site.example/pages/terms_of_use.html"
        } else {
            "https://downloader-site.example/pages/privacy_policy.html"
        }
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("URL", url))
    }
}

/** bean's value row: its icon, value and unit, laid out in this scope. */
@Composable
fun ConstraintLayoutScope.MemberPrivilegeRows(bean: MemberDataBean) {
    MemberItemContent(this, {}, bean)()
}
