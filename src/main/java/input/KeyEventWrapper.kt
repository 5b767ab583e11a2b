package input

import android.view.KeyEvent

/**
 * A key event as the text field's key handlers receive it; [nativeEvent] is the platform event.
 */
class KeyEventWrapper(val nativeEvent: KeyEvent)
