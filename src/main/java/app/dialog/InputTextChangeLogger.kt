/*
 * Lazily produces a log line with the text field value's string form.
 */
package app.dialog

class InputTextChangeLogger(val value: androidx.compose.ui.text.input.TextFieldValue): () -> Any {
    override fun invoke(): Any {
        return "InputText: onValueChange it: ${value}"
    }
}
