/*
 * Shows a popup whose whole content acts as one button: a tap dismisses the popup and then runs
 * dismissCallback, which callers assign after construction.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import app.databinding.DialogDeleteAccountBinding
import app.util3.setThrottledClickListener as throttleClick

class DeleteAccountPopup(
    context: Context
) : PopupWindow(context) {

    var dismissCallback: (() -> Unit)? = null

    init {
        val binding = DialogDeleteAccountBinding.inflate(
            LayoutInflater.from(context)
        )
        setContentView(binding.root)
        val popupWindow = this@DeleteAccountPopup
        // A tap anywhere on the content dismisses the popup and runs its action.
        binding.root.throttleClick(500) {
            popupWindow.dismiss()
            dismissCallback?.invoke()
        }
        // Focusable so the popup takes input focus. A null background means no window background
        // is drawn. The width is 200 dp in pixels, so density 2 gives 400.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(null)
        popupWindow.width = (200f * context.resources.displayMetrics.density + 0.5f).toInt()
    }


}
