/*
 * Formats a log line with the text field value captured at construction.
 */
package app.dialog

import androidx.compose.ui.text.input.TextFieldValue

class InputTextChangeLog(val value: TextFieldValue) : () -> String {
    override fun invoke(): String {
        return "InputText: onValueChange it: ${value}"
    }
}
