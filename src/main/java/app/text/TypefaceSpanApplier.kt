/*
 * Resolves a span style's font attributes to a Typeface through the injected resolver and sets it
 * as a TypefaceSpan over the given range.
 */
package app.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.SpanStyle

/** Sets [TypefaceSpan]s resolved from a [SpanStyle] on a [Spannable]. */
internal class TypefaceSpanApplier(
    private val text: Spannable,
    // resolves the font attributes of a span to a Typeface
    private val typefaceResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {

    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        // Unset attributes default to normal weight, normal style and full synthesis, so the font
        // family is the only value the resolver can receive as null.
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = FontStyle(spanStyle.fontStyle?.value ?: FontStyle.Normal.value)
        val fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All

        val typeface = typefaceResolver(spanStyle.fontFamily, fontWeight, fontStyle, fontSynthesis)
        // The TypefaceSpan constructor that takes a Typeface is available from API 28.
        text.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
