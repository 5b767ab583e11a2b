package app.ui.click

import android.view.View
import dialog.EditTextDialog

/**
 * Click listener shared by several dialogs; action picks the branch and the cast of target. 4 is
 * the edit dialog's OK button: the typed text goes to inputText, then the dialog closes.
 */
class ClickAction(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            4 -> {
                val dialog = target as EditTextDialog
                dialog.inputText.value = dialog.binding.inputField.text?.toString() ?: ""
                dialog.dismiss()
            }
        }
    }
}
