/*
 * Shows a progress dialog that the user cannot cancel. Its binding is public, so callers can
 * update the progress views. The layout is inflated in the constructor. onStart sets the width to
 * 87.5% of the screen and turns off cancelling by outside touch and by the back key.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.databinding.ProgressBindingBase
import selnevia.instagram.video.downloader.photo.ig.R

class ProgressDialog2(context: Context) : Dialog(context, R.style.CustomDialog) {
    val binding: ProgressBindingBase

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Repeated show calls are ignored while the dialog is visible.
        if (isShowing) return
        super.show()
    }

    init {
        val inflater = layoutInflater
        binding = ProgressBindingBase.inflate(inflater)
        setContentView(binding.getRoot())
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The width is truncated to whole pixels: a 1080 px wide screen gives 945 px.
            val dialogWidth = (displayMetrics.widthPixels * 0.875).toInt()
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // These are set again at every start, so the dialog stays non-cancellable each time it is
        // shown.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
