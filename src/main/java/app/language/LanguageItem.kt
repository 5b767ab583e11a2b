/*
 * Holds one language row: its display name and whether it is ticked.
 */
package app.language

data class LanguageItem(var text: String? = null,
        var isSelected: Boolean = false) {
    override fun toString(): String = "LanguageVO(text=$text, isSelected=$isSelected)"
}
