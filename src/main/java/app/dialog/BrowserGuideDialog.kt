package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.batchdownload.ui.ActionClickListener
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Full-screen tip over the in-app browser. A tap anywhere hands the tapped view to listener and
 * closes the tip (ActionClickListener case 6).
 */
class BrowserGuideDialog(context: Context, @JvmField val listener: android.view.View.OnClickListener?) :
    Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(context)
        val gotIt = TextView(context).apply {
            setText(R.string.ok)
            setTextColor(Color.WHITE)
            textSize = 16f
        }
        root.addView(gotIt, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.setOnClickListener(ActionClickListener(this, 6))
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
