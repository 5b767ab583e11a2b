package app.download3

import android.content.DialogInterface

/**
 * Dialog button handler chosen by kind.
 * 0: Cancel on the "download this link with our other app" dialog. The dialog dismisses itself
 * after the listener, so nothing else happens.
 */
class CancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> Unit
        }
    }
}
