/*
 * Builds one centred line of two underlined links joined by a separator, and maps a tap offset
 * back to the link under it through string annotations.
 */
package app.common

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * "Terms of use | Privacy policy" under the purchase button. A tap on either link passes "terms"
 * or "policy" to onLinkClick; taps elsewhere do nothing.
 */
@Composable
fun PolicyText(modifier: Modifier, onLinkClick: (String) -> Unit) {
    val terms = stringResource(R.string.terms_of_use)
    val policy = stringResource(R.string.privacy_policy)
    // The links share the grey of the surrounding text, so only the underline sets them apart.
    val linkStyle = SpanStyle(color = Color(0xFF8E8E93), textDecoration = TextDecoration.Underline)
    val text = buildAnnotatedString {
        // The annotation spans exactly the appended link text; pop closes it, so the separator
        // carries no tag.
        pushStringAnnotation("link", "terms")
        withStyle(linkStyle) { append(terms) }
        pop()
        append("  |  ")
        pushStringAnnotation("link", "policy")
        withStyle(linkStyle) { append(policy) }
        pop()
    }
    // A tap offset inside the separator, e.g. two characters past the end of the terms text,
    // matches no annotation, so firstOrNull gives null and onLinkClick is not called.
    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle(fontSize = 12.sp, color = Color(0xFF8E8E93), textAlign = TextAlign.Center),
        onClick = { offset ->
            text.getStringAnnotations("link", offset, offset).firstOrNull()?.let { onLinkClick(it.item) }
        }
    )
}
