package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui4.ActionClickListener
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Full-screen tip on the preview screen when it holds several items. A tap anywhere, once the tip
 * has been up for a moment, is handed to clickListener and closes the tip (ActionClickListener
 * case 9).
 */
class ZenroToGuideDialog(val activity: Activity, val clickListener: View.OnClickListener?) :
    Dialog(activity, R.style.CustomDialog) {

    /** When the tip was built, in elapsedRealtimeNanos. */
    val createTimeNanos: Long = SystemClock.elapsedRealtimeNanos()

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
        root.setOnClickListener(ActionClickListener(this, 9))
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
