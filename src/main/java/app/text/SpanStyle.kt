/*
 * Tells whether a span style sets a font family, style or weight.
 */
package app.text

import androidx.compose.ui.text.SpanStyle

fun SpanStyle.hasCustomFontStyle(): Boolean {
    return fontFamily != null || fontStyle != null || fontWeight != null
}
