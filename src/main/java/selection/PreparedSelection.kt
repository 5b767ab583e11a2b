package selection

import androidx.compose.ui.text.input.TextFieldValue as FieldValue

/**
 * Working copy of a text field's text and selection while one key command runs. The command edits
 * text and selection; the caller compares them with the field's value afterwards. offsetMapping, layoutResult and state are the
 * field's own, for commands that move by lines or remember a column.
 */
class PreparedSelection(
    val value: FieldValue,
    val offsetMapping: Any?,
    val layoutResult: Any?,
    val state: Any?,
) {
    var text = value.text
    var selection = value.selection
}
