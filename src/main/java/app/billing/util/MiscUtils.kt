@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import java.util.Locale
import logging.AppLogger as Logger
import upload.UploadCallback

object MiscUtils {
    /**
     * Throws IllegalStateException when the node is not attached.
     */
    private fun requireOwner(layoutNode: LayoutNode): Owner =
        layoutNode.owner ?: error("LayoutNode should be attached to an owner")

    fun requireNonNullProvides(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Cuts to 30 UTF-16 units, so a 45-char title keeps its first 30.
     */
    fun truncateTitle(title: String): String = if (title.length > 30) title.substring(0, 30) else title

    /**
     * Returns the same instance when no a–z occurs; otherwise copies once and flips bit 0x20 from
     * the first match on, e.g. 'a' 0x61 becomes 'A' 0x41.
     */
    fun toUpperAscii(string: String): String {
        for (index in string.indices) {
            if (string[index] in 'a'..'z') {
                val charArray = string.toCharArray()
                for (index in index..charArray.lastIndex) {
                    if (charArray[index] in 'a'..'z') {
                        charArray[index] = charArray[index].code.xor(0x20).toChar()
                    }
                }
                return String(charArray)
            }
        }
        return string
    }

    /**
     * Same as toUpperAscii in reverse; only A–Z change.
     */
    fun toLowerAscii(string: String): String {
        for (index in string.indices) {
            if (string[index] in 'A'..'Z') {
                val charArray = string.toCharArray()
                for (index in index..charArray.lastIndex) {
                    if (charArray[index] in 'A'..'Z') {
                        charArray[index] = charArray[index].code.xor(0x20).toChar()
                    }
                }
                return String(charArray)
            }
        }
        return string
    }

    // Case-insensitive comparison that only folds ASCII letters.
    fun equalsIgnoreCase(string1: CharSequence, string2: String): Boolean {
        val length1 = string1.length
        if (string1 === string2) return true
        if (length1 != string2.length) return false
        for (index in 0 until length1) {
            val char1 = string1[index]
            val char2 = string2[index]
            if (char1 != char2) {
                // (code or 0x20) - 0x61 maps both cases of a letter to 0..25, e.g. 'B' and 'b'
                // both give 1; as an unsigned Char, non-letters fall outside 0..25 and fail the
                // 0x1a check.
                if (((char1.code or 0x20) - 0x61).toChar() >= '\u001a' || ((char1.code or 0x20) - 0x61).toChar() != ((char2.code or 0x20) - 0x61).toChar()) return false
            }
        }
        return true
    }

    /**
     * Pads only 0..9: 7 gives "07", 12 gives "12", -3 gives "-3".
     */
    fun toPaddedString(value: Long): String = if (value in 0L..9L) "0$value" else value.toString()

    /**
     * Example: 1234 gives "1,234"; values of three digits or fewer pass through.
     */
    fun formatWithThousandsSeparators(value: Long): String {
        var formatted = value.toString()
        if (formatted.length > 3) {
            val firstPart = if (value / 1000 != 0L) formatWithThousandsSeparators(value / 1000) else formatted.substring(0, formatted.length - 3)
            val lastPart = formatted.substring(formatted.length - 3)
            formatted = "$firstPart,$lastPart"
        }

        return formatted
    }


    @Composable
    fun <T : Any> rememberSaveable(
        vararg inputs: Any?,
        saver: Saver<T, out Any> = autoSaver(),
        init: () -> T
    ): T {
        // The key is the composite hash in base 36, so a value is restored only at the same
        // position in the composition.
        // Compose's own rememberSaveable, which R8 merged here; the served runtime registers the
        // value with the saveable registry under the same key.
        return androidx.compose.runtime.saveable.rememberSaveable(*inputs, saver = saver, init = init)
    }

    /**
     * -1 and 0 give null. Example: 250000 gives "250K", 150000000 gives "150M", and exactly 100000
     * stays "100,000".
     */
    fun formatCompactCount(value: Long): String? {
        return when {
            (value == -1L || value == 0L) -> null
            value > 100_000_000 -> "${formatWithThousandsSeparators(value / 1_000_000)}M"
            value > 100_000 -> "${formatWithThousandsSeparators(value / 1_000)}K"
            else -> formatWithThousandsSeparators(value)
        }
    }

    // The buffer factory and the billing log-event builders that R8 merged here belong to the
    // served libraries, which build their own; nothing in the app calls them.

    var logger: Logger? = null

    //  enable flag
    var loggingEnabled: Boolean = false

    var htmlLogger: UploadCallback? = null

    fun saveHtmlReport(
        source: String,
        content: String,
        serverUrl: String?,
        httpMethod: Int?
    ) {
      if (!loggingEnabled) return // Skip if disabled

        // Example: source "net" and content "ok" give "[net]\nok".
        val reportText = "[$source]\n$content".toByteArray()

        // File name prefix: the version code, or "null" when no callback is set.
        val callback = htmlLogger
        val versionCode: Int? = if (callback != null) {
            40014
        } else {
            null
        }

        val fileName = "${versionCode}_${Locale.getDefault().country}_${System.currentTimeMillis()}.html"

        // Does nothing when no callback is set.
        htmlLogger?.onData(reportText, serverUrl, fileName, httpMethod)
    }

}
