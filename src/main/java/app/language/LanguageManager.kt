/*
 * Maps display names to Locales and resolves which name counts as saved. LANGUAGES is copied into
 * a LinkedHashMap, so its order is the row order in LanguageAdapter. getSavedLanguage returns the
 * stored name. When none is stored, it returns the first entry whose language code matches the
 * system locale.
 */
package app.language

import android.os.Build
import android.os.LocaleList
import androidx.core.app.n0_2
import app.common.SpUtils
import selnevia.instagram.video.downloader.photo.App
import java.util.Locale

object LanguageManager {
    @JvmField
    val LANGUAGES: LinkedHashMap<String, Locale> = mapOf(
            "English" to Locale.ENGLISH,
            "简体中文" to Locale.CHINA,          // zh
            "繁體中文" to Locale.TAIWAN,         // zh
            "العربية" to Locale("ar"),
            "Deutsch" to Locale.GERMANY,
            "Español" to Locale("es"),
            "\u0641\u0627\u0631\u0633\u06cc" to Locale("fa"),
            "Français" to Locale("fr"),
            "हिंदी" to Locale("hi"),
            "Indonesia" to Locale("in"),
            "Italiano" to Locale("it"),
            "日本語" to Locale.JAPAN,          // ja
            "Português" to Locale("pt"),
            "русский" to Locale("ru"),
            "Türkçe" to Locale("tr"),
            "한국어" to Locale("ko")
    ).toMap(linkedMapOf())

    fun getSavedLanguage(): String? {
        // Returns null while App.instance is not set.
        val app = App.instance ?: return null
        val majorLanguage = SpUtils.getStringOrEmpty(app, "locale_language")
        if (majorLanguage.isNullOrEmpty()) {
            // No saved choice: fall back to the entry matching the system language
            val systemLocale: Locale? = if (Build.VERSION.SDK_INT >= 24) {
                n0_2.b(LocaleList.getDefault())
            } else {
                Locale.getDefault()
            }
            // Matching compares language codes only, so a zh system locale always resolves to
            // 简体中文, the first of the two zh entries.
            LANGUAGES.forEach { (key, value) ->
                if (systemLocale != null && systemLocale.language.equals(value.language, ignoreCase = true))
                    return key
            }
        }
        // Reached with a null or empty value when nothing matches; LanguageDialog then ticks the
        // first row.
        return majorLanguage
    }
}
