package lang

import android.content.Context

/**
 * Where the app's language settings find a context to work in: the main screen sets it when it
 * starts, and it gives null once that screen is gone.
 */
object LanguageHelper {
    @JvmStatic
    var contextSource: (() -> Context?)? = null
}
