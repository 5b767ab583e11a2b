package textinput

import androidx.compose.ui.text.AnnotatedString

/**
 * Editing state handed to the input method: the text and its selection, packed as start in the
 * high 32 bits and end in the low 32 bits.
 */
class RestartSnackbarCallback(val annotatedText: AnnotatedString, val selection: Long)
