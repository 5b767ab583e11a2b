/*
 * A dialog where the user picks topics. Confirming saves the choice on an IO coroutine, logs the
 * chosen topic ids together with the caller's source, and then passes the dialog to s_2.n. Showing
 * the dialog clears the topics red-dot flag, refreshes the red dot and marks TopicsManager as
 * loaded. Showing and every dismissal each log an analytics event tagged with the same source.
 * onStart sets the width to seven-eighths of the screen.
 */
package topics

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import androidx.activity.k_2
import app.common.SpUtils
import app.databinding.TopicsBaseBinding
import app.topics.TopicsManager
import app.util3.CustomDialog
import app.util3.setThrottledClickListener
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger

class TopicsPreferencesDialog(context: Context, val source:String?):CustomDialog(context) {

    init {
        val binding = TopicsBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setThrottledClickListener(500) {
            this.dismiss()
        }

        binding.selectedTopics.setOnConfirmListener {list->
            GlobalScope.launch(Dispatchers.IO) {
                TopicsManager.saveSelectedTypes(context, list)
            }

            val bundle = Bundle()
            bundle.putString("from", source)

            // Selected topic ids joined with "_"
            var typeValue = ""
            // The loop puts "_" between ids; for example, ids 3, 7 and 9 give "3_7_9", and an
            // empty selection gives "".
            list.forEachIndexed { index, topicsType ->
                typeValue +=  if (index == list.size -1 ) {
                    topicsType.id
                } else {
                    "${topicsType.id}_"
                }
            }
            bundle.putString("type", typeValue)

            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("discover_type_confirm", bundle)
                k_2.k("discover_type_confirm", bundle, AppLogger)
            }

            s_2.n(this)
        }
    }

    /**
     * This runs for every dismissal, including the close button, so the hide event is logged each
     * time.
     */
    override fun dismiss() {
        super.dismiss()
        val bundle = Bundle()
        bundle.putString("from", source)
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("discover_type_dialog_hide", bundle)
            k_2.k("discover_type_dialog_hide", bundle, AppLogger)
        }
    }

    companion object{
       const val DEFAULT_VALUE= 0
    }

    override fun onStart() {
        super.onStart()

        val window: Window? = window
        if (window != null) {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            // For example, a screen 1080 px wide gives a dialog 945 px wide; the height follows
            // the content.
            var width: Int = (metrics.widthPixels * 0.875).toInt()
            var height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
        }

        // Touching outside does not close the dialog, but the back button does.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun show() {
        super.show()
        // The flag is cleared before the refresh so the refresh sees the red dot as off.
        SpUtils.putBoolean(context, "topics_show_red_dot", false)
        TopicsManager.refreshRedDot(context)

        val bundle = Bundle()
        bundle.putString("from", source)
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("discover_type_dialog_show", bundle)
            k_2.k("discover_type_dialog_show", bundle, AppLogger)
        }

        TopicsManager.isLoaded = true
    }
}
