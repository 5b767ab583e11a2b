/*
 * A transparent, screen-filling progress dialog with an optional message. The caller can make it
 * impossible to dismiss by back key or outside touch.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import selnevia.instagram.video.downloader.photo.ig.R

class ProgressDialog(context: Context, private val message: String?, private val cancelable: Boolean) :
    Dialog(context, R.style.TransparentDialog) {

    init {
        // Clearing this flag lets the dialog's window interact with the input method normally
        // instead of with inverted input focus.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated here, so the message can only be set after this line; a null
        // message leaves the layout's own text.
        setContentView(R.layout.dialog_ad_progress)
        message?.let { setMessage(it) }
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // When cancelable is true nothing is changed, so the dialog keeps its default cancel
        // behavior.
        if (!cancelable) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * A missing message view is tolerated, and the text is then simply not shown.
     */
    private fun setMessage(message: String?) {
        message?.let {
            val textView = findViewById<TextView>(R.id.tvMessage)
            if (textView != null) {
                textView.text = it
            }
        }
    }
}
