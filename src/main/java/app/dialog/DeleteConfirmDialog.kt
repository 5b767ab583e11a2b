/*
 * Shows a confirmation dialog with delete and cancel buttons, built from a two-button layout. The
 * constructor inflates the layout and hands each button a listener that holds this dialog. The
 * delete listener also receives the caller's optional callback. onStart then sizes the window to a
 * share of the screen width, and show ignores calls made while the dialog is already on screen.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import account.ActionClickListener
import app.common.ActionCallback
import app.databinding.TwoButtonBinding
import app.ui4.ActionClickHandler
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

class DeleteConfirmDialog(context: Context, callback: ActionCallback?) : Dialog(context, R.style.CustomDialog) {
    /**
     * Set to true in init and never changed afterwards.
     */
    val isCancelable: Boolean

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Returning early keeps a second show call from re-running the dialog's show path while it
        // is visible.
        if (isShowing) return
        super.show()
    }

    init {
        isCancelable = true
        val inflater = LayoutInflater.from(context)
        val binding = TwoButtonBinding.inflate(inflater)
        setContentView(binding.getRoot())
        // Both buttons go through ViewUtils with 500 as the first argument. The delete listener
        // gets the dialog and the possibly null callback, while the cancel handler gets only the
        // dialog.
        ViewUtils.setThrottledClickListener(500, ActionClickListener(3, this, callback), binding.tvDelete)
        ViewUtils.setThrottledClickListener(500, ActionClickHandler(this, 8), binding.tvCancel)
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The width is 80% of the display width, truncated to an int: a 1080 px wide screen
            // gives 864 px. The height wraps the content.
            val dialogWidth = (displayMetrics.widthPixels * 0.8).toInt()
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (!isCancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
}
