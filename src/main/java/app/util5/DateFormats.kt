/*
 * Holds a lazily created signature helper and formats dates with a given pattern in UTC.
 */
package app.util5

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormats {

    /**
     * The helper is built on the first read of signatureHelper and then reused.
     */
    val formatsLazy = lazy { SignatureHelper() }

    val signatureHelper: SignatureHelper get() = formatsLazy.value

    fun formatDate(pattern: String, date: Date?): String {
        // A new formatter is made on each call, so callers never share one SimpleDateFormat
        // instance, which is not thread-safe.
        val sf = SimpleDateFormat(pattern, Locale.getDefault())
        sf.timeZone = TimeZone.getTimeZone("UTC")
        return sf.format(date)
    }
}
