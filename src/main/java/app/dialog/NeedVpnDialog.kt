/*
 * Shows a dialog with an HTML-formatted message about connecting through a VPN and one OK button.
 * The content and listener are set in the constructor. The window width, 80% of the screen, is
 * applied in onCreate, which runs once when the dialog is first created.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.batchdownload.ui.ActionClickListener as DialogActionListener
import app.databinding.TwoTextBinding
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

class NeedVpnDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val displayMetrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The width is truncated to whole pixels: a 1080 px wide screen gives 864 px.
            val w = (displayMetrics.widthPixels * 0.8).toInt()
            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        val binding = TwoTextBinding.inflate(inflater)
        setContentView(binding.getRoot())

        val tvOK: TextView = binding.tvOK
        // The OK listener is the batch-download ActionClickListener, imported under an alias. It
        // gets this dialog and the value 7.
        ViewUtils.setThrottledClickListener(500, DialogActionListener(this, 7), tvOK)

        // Html.fromHtml turns the string resource's markup into styled text.
        val fromHtml: Spanned = Html.fromHtml(this.context.resources.getString(R.string.check_connect_vpn))
        binding.tvMessage.text = fromHtml

        // Touches outside the dialog are ignored. The back key still cancels it, because the
        // dialog's cancelable flag is not changed here.
        setCanceledOnTouchOutside(false)
    }
}
