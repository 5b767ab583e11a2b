/*
 * Sets color, size and locale spans over a character range of a Spannable and skips unspecified
 * values; it also resolves text units to sizes. Every span is set through the setSpan overload
 * with exclusive-exclusive flags.
 */
package app.text

import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

fun resolveTextSize(
    unit: TextUnit,
    defaultTextSize: Float,
    density: Density
): Float = when (unit.type) {
    TextUnitType.Sp -> with(density) { unit.toPx() }
    // Em sizes scale the default size, e.g. 1.5em over a 16f default gives 24f; unspecified units
    // give NaN.
    TextUnitType.Em -> unit.value * defaultTextSize
    else -> Float.NaN
}

fun Spannable.applyColor(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(ForegroundColorSpan(color.toArgb()), start, end)
    }
}

fun Spannable.applySize(
    textUnit: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    when (textUnit.type) {
        TextUnitType.Sp -> {
            // Sp converts with density and font scale and is rounded to whole pixels, e.g. 14sp at
            // density 2 and font scale 1 gives 28px; units other than Sp and Em add no span.
            val size = with(density) { textUnit.toPx() }.let { it.roundToInt() }
            setSpan(AbsoluteSizeSpan(size, false), start, end)
        }
        TextUnitType.Em -> {
            setSpan(RelativeSizeSpan(textUnit.value), start, end)
        }
    }
}

fun Spannable.applyLocale(localeList: LocaleList?, start: Int, end: Int) {
    if (localeList != null) {
        val span = if (Build.VERSION.SDK_INT >= 24) {
            LocaleListHelper.toLocaleList(localeList)
        } else {
            // for API < 24 only a single locale is used
            val locale = if (localeList.localeList.isEmpty()) LocaleList.current[0] else localeList[0]
            LocaleSpan(locale.platformLocale)
        }
        setSpan(span, start, end)
    }
}

/** [android.text.Spannable.setSpan] with [Spanned.SPAN_EXCLUSIVE_EXCLUSIVE] flags */
fun Spannable.setSpan(what: Any, start: Int, end: Int) {
    setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
