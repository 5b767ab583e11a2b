package input

import android.view.KeyEvent

object KeyEvents {
    /**
     * The kind of a key event: 1 for a key release, 2 for a key press, 0 for anything else (such
     * as a multiple-key event).
     */
    @JvmStatic
    fun type(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_UP -> 1
        KeyEvent.ACTION_DOWN -> 2
        else -> 0
    }
}
