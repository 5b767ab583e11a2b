/*
 * A fixed-layout dialog about an invalid login, eighty percent of the screen wide. Close only
 * dismisses. OK passes the stored text to the listener and then dismisses. Each show also logs an
 * analytics event.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import logging.AppLogger as INSLogger
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R

class LoginInvalidationDialog(private val mContext: Context) : Dialog(mContext, R.style.CustomDialog) {

    /**
     * The layout is set at construction, so the views already exist when onCreate looks them up.
     */
    init {
        setContentView(R.layout.dialog_login_info_invalidation)
    }
    /**
     * Callers set this before OK is tapped; it reaches the listener unchanged, and is empty if
     * never set.
     */
    var text: String = ""
    var listener: ResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A touch outside does not close the dialog, though the back key still can.
        setCanceledOnTouchOutside(false)

        // The 500 ms throttle stops rapid repeated taps from firing the action again.
        ViewUtils.setThrottledClickListener(500, findViewById(R.id.ivClose)) {
            dismiss()
        }

        ViewUtils.setThrottledClickListener(500, findViewById(R.id.tvOK)) {
            // The listener runs before the dismiss, and if no listener is set the tap only closes
            // the dialog.
            listener?.onResult(text)
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        window?.let { window ->
            val dm = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getMetrics(dm)
            // The width is eighty percent of the display width in pixels; for a 1080 px wide
            // display it is 864 px, and the height wraps the content.
            window.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        super.show()

        context?.let {
            // The event is logged on every show, not once per session.
            FirebaseAnalytics.getInstance(it).logEvent("click_login_invalidation_show", null)
            androidx.activity.k_2.k("click_login_invalidation_show", null, INSLogger)
        }
    }

    /**
     * Receives the dialog's text when the user confirms with OK.
     */
    interface ResultListener {
        fun onResult(text: String)
    }
}
