/*
 * Shows a two-button confirmation dialog with a caller-supplied title and button labels, built on
 * CustomDialog. The binding is inflated at construction and attached in onCreate, and onStart
 * sizes the window to a fixed dp width. Each button runs its optional listener and then dismisses
 * the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.BaseConfirmDialogBinding
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.CustomDialog
import app.util3.setThrottledClickListener as throttleClick

//通用确认的对话框
class ConfirmDialog(
    mContext: Context,
    private val title: CharSequence?,
    private val cancelStr: CharSequence,
    private val confirmStr: CharSequence,
) : CustomDialog(mContext) {

    private val binding = BaseConfirmDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Clearing FLAG_ALT_FOCUSABLE_IM before the window is shown keeps the window's input-method
     * interaction from being inverted.
     */
    init {
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.titleText.text = title
        binding.cancelText.text = cancelStr
        binding.okText.text = confirmStr

        // Both listeners are read at tap time and receive 0 as the which argument, so callers tell
        // the buttons apart only by which listener fires. The listener runs before dismiss.
        binding.cancelText.throttleClick(500) {
            cancelListener?.onClick(this@ConfirmDialog, 0)
            dismiss()
        }

        binding.okText.throttleClick(500) {
            okListener?.onClick(this@ConfirmDialog, 0)
            dismiss()
        }
    }

    @JvmField
    var okListener: DialogInterface.OnClickListener? = null

    var cancelListener: DialogInterface.OnClickListener? = null

    override fun onStart() {
        super.onStart()
        // Converts 300 dp to pixels with rounding: at density 3, 900 + 0.5 truncates to 900.
        window?.setLayout(
            (300f * context.resources.displayMetrics.density + 0.5f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
