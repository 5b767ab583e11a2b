package text

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlHelper {
    /** The HTML source as styled text; null for a null source. */
    @JvmStatic
    fun fromHtml(source: String?): Spanned? {
        if (source == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }
}

/** This string's HTML markup (bold, colours, links) as styled text. */
fun String.toStyledText(): Spanned = HtmlHelper.fromHtml(this)!!
