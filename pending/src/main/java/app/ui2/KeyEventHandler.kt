/*
 * Turns a hardware key event into an edit of a text field, using the PlayerController cast from
 * the function reference's receiver as the source of the field's state and callbacks. A key-down
 * that yields a character is merged with any pending dead-key accent and sent as a committed text
 * command. Any other event of type 2 is looked up in the key mapping, and the resulting command
 * runs against a PreparedSelection built from the current value, layout and prepared state. The
 * handler returns true only when the event was consumed.
 */
package app.ui2

import android.view.KeyCharacterMap
import android.view.KeyEvent

import androidx.compose.ui.text.input.CommitTextCommand as CommitText
import input.KeyEventWrapper
import input.KeyEvents
import selection.PreparedSelection
import text.TextRange
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

class KeyEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (KeyEventWrapper) -> Boolean {

    override fun invoke(event: KeyEventWrapper): Boolean {
        val keyEvent = event.nativeEvent
        val input = receiver as PlayerController
        var commit: CommitText? = null
        // A unicodeChar of 0 means the key produces no character, so such events fall through to
        // the command mapping below.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.unicodeChar != 0) {
            // Combines a pending dead key with the typed character.
            val combiner = input.deadKeyCombiner
            val unicodeChar = keyEvent.unicodeChar
            val codePoint: Int?
            if (unicodeChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                combiner.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                codePoint = null
            } else {
                val deadChar = combiner.pendingDeadChar
                if (deadChar != null) {
                    combiner.pendingDeadChar = null
                    codePoint = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                        .takeIf { it != 0 } ?: unicodeChar
                } else {
                    codePoint = unicodeChar
                }
            }
            // codePoint is null only when an accent was just stored.
            if (codePoint != null) {
                // appendCodePoint writes a surrogate pair for characters outside the BMP, so the
                // committed text may be two chars long.
                val text = StringBuilder().appendCodePoint(codePoint).toString()
                commit = CommitText(text, 1)
            }
        }
        val preparedState = input.preparedState
        val editable = input.editable
        var handled = false
        // When the field is not editable, a character commit is dropped and the event is reported
        // unhandled.
        if (commit != null) {
            if (editable) {
                input.sendCommands(listOf(commit))
                preparedState.pending = null
                handled = true
            }
        } else if ((KeyEvents.type(keyEvent) == 2)) {
            val command = input.keyMapping.commandFor(keyEvent)
            // A command of 0 means the key has no mapping. Commands for which the check returns
            // true are run only when the field is editable.
            if (command != 0 && (!com.applovin.exoplayer2.e.c0_2.a(command) || editable)) {
                // The consumed flag starts as true and is passed to KeyCommandAction, which is the
                // only place it can be changed.
                val consumed = Ref.BooleanRef()
                consumed.element = true
                val action = KeyCommandAction(command, input, consumed)
                val layoutResult = input.layoutSource.layoutResult()
                val value = input.value
                val offsetMapping = input.offsetMapping
                val prepared = PreparedSelection(value, offsetMapping, layoutResult, preparedState)
                action.invoke(prepared)
                // onValueChange fires only when the command actually changed the text or the
                // selection.
                if (!TextRange.equal(prepared.selection, value.selection) || prepared.text != value.text) {
                    val newValue = value.copy(annotatedString = prepared.text, selection = prepared.selection)
                    input.onValueChange.invoke(newValue)
                }
                val fieldState = input.fieldState
                if (fieldState != null) {
                    // The field state is marked dirty whenever a command runs, even when the value
                    // did not change.
                    fieldState.dirty = true
                }
                handled = consumed.element
            }
        }
        return handled
    }
}
