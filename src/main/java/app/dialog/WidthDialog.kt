/*
 * A base dialog that, on each start, sizes its window to eighty percent of the display width with
 * the height wrapping the content.
 */
package app.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import app.util3.CustomDialog

open class WidthDialog(context: Context) : CustomDialog(context) {

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val context = context
            val dm = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            display.getMetrics(dm)
            // For a 720 px wide display the window is 576 px wide.
            window.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Touches outside are ignored, but the back key can still cancel, and both settings are
        // reapplied on every start.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }
}
