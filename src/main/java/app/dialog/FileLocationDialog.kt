/*
 * Shows a small dialog with a title text and a single OK button. The width is set to 80% of the
 * screen each time the dialog starts. Repeated show calls are ignored while the dialog is visible.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.TextPairBinding
import app.util3.ViewUtils
import click.DialogButtonListener
import selnevia.instagram.video.downloader.photo.ig.R

class FileLocationDialog(context: Context, title: String?) : Dialog(
    context, R.style.CustomDialog
) {
    /**
     * Set to true in init and never changed afterwards.
     */
    val cancelable: Boolean

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        if (isShowing) return
        super.show()
    }

    init {
        cancelable = true
        val inflater = LayoutInflater.from(context)
        val binding = TextPairBinding.inflate(inflater)
        setContentView(binding.getRoot())
        // A null title shows as empty text.
        binding.tvTitle.text = title ?: ""
        // The OK button's listener gets this dialog along with the value 10. Clicks are routed
        // through ViewUtils with 500 as its first argument.
        ViewUtils.setThrottledClickListener(500, DialogButtonListener(this, 10), binding.tvOK)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The width is truncated to whole pixels: a 720 px wide screen gives 576 px. The
            // height wraps the content.
            val dialogWidth = (displayMetrics.widthPixels * 0.8).toInt()
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
}
