/*
 * Converts a Compose locale list into a platform LocaleList, set either inside a LocaleSpan or on
 * a TextPaint; both need API 24.
 */
package app.text

import android.os.Build
import android.text.TextPaint
import android.text.style.LocaleSpan
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.intl.LocaleList

@RequiresApi(Build.VERSION_CODES.N)
object LocaleListHelper {
    // Wraps all locales of the list in a single LocaleSpan
    @RequiresApi(Build.VERSION_CODES.N)
    fun toLocaleList(list: LocaleList): Any =
        LocaleSpan(
            android.os.LocaleList(
                *list.map { it.platformLocale }
                    .toTypedArray()
            )
        )

    @RequiresApi(Build.VERSION_CODES.N)
    fun applyTextLocales(textPaint: TextPaint, list: LocaleList) {
        // Locale order is kept, so the first entry stays the preferred locale.
        val locales = list.map { it.platformLocale }
            .toTypedArray()
        textPaint.textLocales = android.os.LocaleList(*locales)
    }
}
