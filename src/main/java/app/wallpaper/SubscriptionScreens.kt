/*
 * Draws the subscription screen's back button and its legal footer, and turns HTML string
 * resources into styled Compose text. The footer puts a terms link at the top start and a privacy
 * link at the top end. Each link reports a tap to one shared callback with "terms" or "policy". A
 * scrollable subscription notice sits below the terms link. htmlStringResource formats a resource,
 * parses it as HTML and copies its bold, italic, underline and color spans onto an
 * AnnotatedString, caching each step on its input.
 */
package app.wallpaper

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.HtmlCompat
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Shows the back arrow centred in a box, with 24 dp of padding around it; the caller's modifier
 * sizes and places the box.
 */
@Composable
fun backButton(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Flip the back arrow for right-to-left layouts
        val scale = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1.0f else 1.0f
        // scale takes one factor for both axes, so -1 mirrors the image horizontally and
        // vertically at once.
        Image(
            painter = painterResource(id = R.drawable.ic_back_member),
            contentDescription = null,
            modifier = Modifier
                .padding(24.dp)
                .scale(scale),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Legal footer laid out with ConstraintLayout; policyCallback receives "terms" or "policy",
 * depending on which link is tapped.
 */
@Composable
fun termsAndPrivacyText(modifier: Modifier, policyCallback: (String) -> Unit) {
    ConstraintLayout(modifier) {
        // subscriptionRef is anchored below termsRef, so moving the terms link also moves the
        // notice.
        val (termsRef, privacyRef, subscriptionRef) = createRefs()
        // The click handler is remembered with policyCallback as its key, so a new
        // TermsClickCallback is built only when the caller passes a different callback.
        Text(
            text = stringResource(id = R.string.terms_of_use),
            modifier = Modifier
                .constrainAs(termsRef, TermsLinkConstraints)
                .clickable(onClick = remember(policyCallback) { TermsClickCallback(policyCallback) }),
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(weight = 500),
                color = Color(color = 0xFF999999),
                textDecoration = TextDecoration.Underline
            )
        )
        Text(
            text = stringResource(id = R.string.privacy_policy),
            modifier = Modifier
                .constrainAs(privacyRef, PrivacyLinkConstraints)
                .clickable(onClick = remember(policyCallback) { PrivacyClickCallback(policyCallback) }),
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(weight = 500),
                color = Color(color = 0xFF999999),
                textDecoration = TextDecoration.Underline
            )
        )
        // SubscriptionTextConstraints fixes the notice box at 30 dp high, so longer text scrolls
        // inside it instead of making the footer taller.
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier
                .constrainAs(subscriptionRef, remember(termsRef) { SubscriptionTextConstraints(termsRef) })
                .verticalScroll(scrollState)
        ) {
            // The app name fills the placeholder in the subscription string.
            Text(
                text = stringResource(R.string.subscription_of_ins_pro, stringResource(id = R.string.app_name)),
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight(weight = 400),
                    color = Color(color = 0xFF999999)
                )
            )
        }
    }
}

// Formats the string resource, parses it as HTML and converts its bold, italic, underline and color spans
@Composable
fun htmlStringResource(@StringRes id: Int, vararg args: Any): AnnotatedString {
    // Formatting happens before parsing, so the HTML is parsed from the final text, including any
    // tags that the args bring in.
    val s = stringResource(id, *args)
    // Parsing runs again only when the formatted string changes.
    val spanned: Spanned = remember(s) {
        HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
    // Keyed on spanned, which is a new object whenever s changes, so the styled text is rebuilt
    // once for each distinct string.
    return remember(spanned) {
        buildAnnotatedString {
            // Span offsets refer to this plain text, so they serve unchanged as AnnotatedString
            // ranges; for example, "<b>Pro</b> plan" gives "Pro plan" with bold over 0 until 3.
            append(spanned.toString())
            // Asking for Any returns spans of every type, and types not matched below are dropped.
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)
            for (span in spans) {
                val spanStart = spanned.getSpanStart(span)
                val spanEnd = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> {
                        // The values follow Typeface: 1 is bold, 2 is italic and 3 is both, while
                        // a plain style of 0 adds nothing.
                        when (span.style) {
                            1 -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), spanStart, spanEnd)
                            2 -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), spanStart, spanEnd)
                            3 -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), spanStart, spanEnd)
                        }
                    }
                    is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), spanStart, spanEnd)
                    is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), spanStart, spanEnd)
                }
            }
        }
    }
}
