/*
 * Turns a styled string resource into a Compose AnnotatedString by walking the resource's spans
 * and copying each recognised one as a SpanStyle over the same character range.
 */
package app.common

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * A string resource with its styling kept: bold, italic, underline and colour spans of the
 * resource text become span styles of the AnnotatedString. Plain strings come back unstyled.
 */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    // getText, unlike getString, keeps the markup spans of the resource, so the styling is still
    // there to be read below.
    val text = LocalContext.current.resources.getText(id)
    if (text !is Spanned) return AnnotatedString(text.toString())
    val builder = AnnotatedString.Builder(text.toString())
    // Asking for Any collects every span over the whole text; the builder holds the same
    // characters, so span offsets carry over unchanged, e.g. bold over "Hi" in "Hi there" becomes
    // a bold style on 0 to 2.
    for (span in text.getSpans(0, text.length, Any::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        // Spans of other kinds, and style spans other than bold, italic or both, give null and are
        // skipped.
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> null
            }
            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            else -> null
        }
        if (style != null) builder.addStyle(style, start, end)
    }
    return builder.toAnnotatedString()
}
