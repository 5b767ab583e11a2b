package app.util4

import android.content.ClipboardManager
import android.content.Context

/**
 * Reads the text the user copied. lastUrl keeps what the last read returned, so a caller can tell
 * whether the clipboard changed since.
 */
object ClipboardReader {

    @JvmStatic
    var lastUrl: String? = null

    /**
     * The primary clip's first item as trimmed text, or null when the clipboard is empty or cannot
     * be read (the system may refuse while the app is in the background).
     */
    @JvmStatic
    fun readClipboardUrl(context: Context): CharSequence? {
        val text = try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = clipboard?.primaryClip
            if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context)?.toString()?.trim() else null
        } catch (e: Exception) {
            null
        }
        lastUrl = text
        return text
    }
}
