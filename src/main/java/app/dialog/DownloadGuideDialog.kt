/*
 * Shows a guide dialog whose container tap runs GuideConfirmListener with the caller's callback,
 * while a tap on the action icon runs GuideCloseListener, throttled to 500 ms. The preview image
 * is hidden only for a ZenroToActivity in landscape. onStart sizes the window, and show logs a
 * Firebase event and an AppLogger event before displaying.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.databinding.ActionIconBinding
import logging.AppLogger
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

class DownloadGuideDialog(context: Context, callback: () -> Unit) :
    Dialog(context, R.style.CustomDialog) {
    init {
        val binding = ActionIconBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.container.setOnClickListener(GuideConfirmListener(context, this, callback))
        ViewUtils.setThrottledClickListener(500, GuideCloseListener(context, this), binding.actionIcon)
        // The top image is hidden only when the host is a ZenroToActivity in landscape. Other
        // contexts always keep it.
        binding.previewImage.isGone = (context as? ZenroToActivity)?.isLandscape() == true
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            // The width comes from the shorter side of the system display, so it stays the same in
            // both orientations; for example, 1080x2400 gives 1080, and the window becomes 864 px
            // wide.
            val width = minOf(Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels)
            it.setLayout(
                (width * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        if (!dismissOnTouchOutside) {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    private val dismissOnTouchOutside = true

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // The early return keeps a second show call from logging a duplicate show event.
        if (isShowing) return
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("download_guide_dialog_show", null)
            androidx.activity.k_2.k("download_guide_dialog_show", null, AppLogger)
        }
        super.show()
    }
}
