/*
 * An input filter that lets only letters and digits through and calls onRejectedChar once for each
 * other character in the inserted range.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

internal class AlphanumericInputFilter(private val onRejectedChar: () -> Unit) : InputFilter {

    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence? {
        val s = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c)) {
                s.append(c)
            } else {
                onRejectedChar()
            }
        }
        // Null keeps the inserted text as typed, while the stripped copy replaces it, so pasting
        // "a-b" yields "ab" and one callback.
        return if (s.length == end - start) null else s.toString()
    }
}
