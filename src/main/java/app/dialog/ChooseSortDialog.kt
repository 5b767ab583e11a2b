/*
 * Lets the user choose between sorting by time and by account and returns the chosen key. onStart
 * sizes the window, looks up views, draws the selection from sortKey and attaches throttled
 * listeners. Row taps rewrite sortKey and redraw. Confirm closes the dialog and passes sortKey to
 * the callback, while cancel only closes. Because sortKey lives on the dialog and onStart does not
 * reset it, a cancelled choice persists if the same instance is shown again.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util3.ViewUtils
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import app.ui5.SortChangeListener

class ChooseSortDialog(
    activity: MainActivity,
    callback: SortChangeListener,
    var sortKey: String,
) : Dialog(activity, R.style.CustomDialog), View.OnClickListener {

    /**
     * Stored under the wider StringResultListener type, which SortChangeListener must implement
     * for this assignment to compile; only onResult is used.
     */
    val callback: StringResultListener = callback

    lateinit var confirmView: AppCompatTextView
    lateinit var cancelView: AppCompatTextView

    lateinit var chooseTimeView: View
    lateinit var chooseAccountView: View
    lateinit var selectedTimeView: AppCompatImageView
    lateinit var selectedAccountView: AppCompatImageView
    lateinit var timeTextView: AppCompatTextView
    lateinit var accountTextView: AppCompatTextView

    init {
        setContentView(R.layout.dialog_choose_download_sort)
    }

    override fun onStart() {
        super.onStart()
        // An outside touch cancels the dialog, which, like the cancel button, sends nothing to the
        // callback.
        setCanceledOnTouchOutside(true)

        fun getWidthPixels(context: Context): Int {
            val metrics: DisplayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        window?.apply {
            // 80% of the display width, truncated: a 720-pixel display gives 576.
            setLayout(
                (getWidthPixels(this@ChooseSortDialog.context) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        confirmView = findViewById(R.id.confirm_selected_view)
        cancelView = findViewById(R.id.cancel_selected_view)
        chooseTimeView = findViewById(R.id.time_bg_view)
        chooseAccountView = findViewById(R.id.account_bg_view)
        // The time and account check icons use the ids selected_phone_iv and selected_sd_iv
        // respectively.
        selectedTimeView = findViewById(R.id.selected_phone_iv)
        selectedAccountView = findViewById(R.id.selected_sd_iv)
        timeTextView = findViewById(R.id.time_name_view)
        accountTextView = findViewById(R.id.account_name_view)

        // Draws the initial state from the sortKey passed in or left over from earlier taps.
        updateSortSelection()

        ViewUtils.setThrottledClickListener(500, this, chooseTimeView)
        ViewUtils.setThrottledClickListener(500, this, chooseAccountView)
        ViewUtils.setThrottledClickListener(500, this, confirmView)
        ViewUtils.setThrottledClickListener(500, this, cancelView)
    }

    private fun updateSortSelection() {
        // Only "sort_by_time" selects the time row; "sort_by_account" or any unrecognized key
        // draws the account row as selected.
        if (sortKey == "sort_by_time") {
            chooseTimeView.setBackgroundResource(R.drawable.bg_choose_download_sort_dialog_selected)
            chooseAccountView.setBackgroundResource(R.drawable.bg_choose_download_sort_dialog_unselected)
            selectedTimeView.setImageResource(R.drawable.ic_selected_circle)
            selectedAccountView.setImageResource(R.drawable.ic_unselected_circle)

            timeTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            accountTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            // These calls run only on API level 28 and above; below that, only backgrounds, icons
            // and colors change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                android.support.v4.media.a_2.h(timeTextView)
                android.support.v4.media.b_2.e(accountTextView)
            }

        } else {
            chooseTimeView.setBackgroundResource(R.drawable.bg_choose_download_sort_dialog_unselected)
            chooseAccountView.setBackgroundResource(R.drawable.bg_choose_download_sort_dialog_selected)
            selectedTimeView.setImageResource(R.drawable.ic_unselected_circle)
            selectedAccountView.setImageResource(R.drawable.ic_selected_circle)

            timeTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            accountTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                android.support.v4.media.a_2.h(accountTextView)
                android.support.v4.media.b_2.e(timeTextView)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_selected_view -> {

                // Closes first if showing, then always reports the current sortKey, which may
                // still equal the key the dialog was opened with.
                if (isShowing) {
                    s_2.n(this)
                }
                callback.onResult(sortKey)
            }
            R.id.cancel_selected_view -> {
                // Cancel reports nothing, but any row tapped before it stays in sortKey.
                if (isShowing) {
                    s_2.n(this)
                }
            }
            R.id.time_bg_view -> {
                // Tapping the already selected row is a no-op.
                if (sortKey != "sort_by_time") {
                    sortKey = "sort_by_time"
                    updateSortSelection()
                }
            }
            R.id.account_bg_view -> {
                if (sortKey != "sort_by_account") {
                    sortKey = "sort_by_account"
                    updateSortSelection()
                }
            }
        }
    }
}
