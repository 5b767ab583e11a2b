/*
 * Handles the back key only while the mode is Selection. A back event of type 1 clears the
 * selection through the dismiss handler and is reported as consumed. Every other event, including
 * back events of other types, is left unhandled.
 */
package app.ui2

import android.view.KeyEvent

import input.KeyEventWrapper
import input.KeyEvents
import selection.KeyHandlerState
import kotlin.jvm.internal.Lambda

class SelectionKeyHandler(val modeState: SelectionState,
                          val dismissHandler: KeyHandlerState) :
    Lambda<Boolean>(1), (KeyEventWrapper) -> Boolean
{
    override fun invoke(event: KeyEventWrapper): Boolean {
        val keyEvent = event.nativeEvent
        return if (modeState.currentMode() == SelectionMode.Selection &&
            keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if ((KeyEvents.type(keyEvent) == 1)) {
                dismissHandler.updateSelection(null)
                true
            } else false
        } else false
    }
}
