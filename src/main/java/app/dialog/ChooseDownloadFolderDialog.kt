/*
 * Lets the user pick phone or SD card as the download location and reports the choice. Each
 * onStart reloads the saved location, looks up the views, refreshes the check marks and attaches
 * throttled click listeners. Taps on the two rows change selectedSite. Confirm logs an analytics
 * event, closes the dialog and passes selectedSite to the callback. logAndShow logs an event keyed
 * by source before showing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.k_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import logging.AppLogger
import app.storage.StorageHelper
import app.util3.ViewUtils
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R

class ChooseDownloadFolderDialog(
    context: Context,
    val showGuide: Boolean,
    val callback: SiteSelectionCallback,
    val source: String?
) : Dialog(context, R.style.CustomDialog), View.OnClickListener {

    /**
     * Holds "PHONE" or "sdcard" after taps, but can hold any saved path string loaded in onStart.
     */
    var selectedSite: String = "PHONE"
    lateinit var confirmView: AppCompatTextView
    lateinit var choosePhoneView: View
    lateinit var chooseSDView: View
    lateinit var selectedPhoneView: AppCompatImageView
    lateinit var selectedSDView: AppCompatImageView

    init {
        setContentView(R.layout.dialog_choose_download_folder)
    }

    override fun onStart() {
        super.onStart()
        // Touches outside the window are ignored rather than cancelling the dialog.
        setCanceledOnTouchOutside(false)

        fun getWidthPixels(context: Context): Int {
            val metrics: DisplayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        window?.apply {
            // Width is 80% of the display width, truncated: a 1080-pixel display gives 864.
            setLayout(
                (getWidthPixels(this@ChooseDownloadFolderDialog.context) * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Runs on every start, so reopening discards unconfirmed taps and shows the saved value
        // again; a null saved path falls back to "PHONE".
        selectedSite = StorageHelper.savedPath ?: "PHONE"

        confirmView = findViewById(R.id.confirm_selected_view)
        choosePhoneView = findViewById(R.id.phone_bg_view)
        chooseSDView = findViewById(R.id.sd_bg_view)
        selectedPhoneView = findViewById(R.id.selected_phone_iv)
        selectedSDView = findViewById(R.id.selected_sd_iv)

        // The guide text keeps its layout's default visibility unless showGuide is true.
        if (showGuide) {
            findViewById<AppCompatTextView>(R.id.guide_where_2_choose_view).visibility =
                View.VISIBLE
        }
        updateSelectionViews()

        ViewUtils.setThrottledClickListener(500, this, choosePhoneView)
        ViewUtils.setThrottledClickListener(500, this, chooseSDView)
        ViewUtils.setThrottledClickListener(500, this, confirmView)
    }

    fun logAndShow() {
        // Skips both logging and showing when already visible, so a repeated call records no
        // duplicate event.
        if (isShowing) return
        // Only the two known sources map to event names; any other or null source logs nothing but
        // still shows the dialog.
        val showValue = when (source) {
            "setting_page" -> "click_site_store_dialog"
            "before_download" -> "show_download_ago_store_dialog"
            else -> null
        }
        showValue?.let { item ->
            context?.let {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                firebaseAnalytics.logEvent(item, null)
                k_2.k(item, null, AppLogger.instance)
            }
        }
        s_2.T(this)
    }

    private fun updateSelectionViews() {
        // Only the exact value "sdcard" marks the SD row; "PHONE" and any other saved path mark
        // the phone row.
        if (selectedSite == "sdcard") {
            selectedPhoneView.visibility = View.GONE
            selectedSDView.visibility = View.VISIBLE
        } else {
            selectedPhoneView.visibility = View.VISIBLE
            selectedSDView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_selected_view -> {
                val confirmValue = when (source) {
                    "setting_page" -> "click_site_store"
                    "before_download" ->
                        "click_show_download_ago_store_dialog"
                    else -> null
                }
                // The event carries the chosen location under "site"; as with showing, unknown
                // sources send no event.
                confirmValue?.let { item ->
                    val bundle = Bundle()
                    bundle.putString("site", selectedSite)
                    context?.let {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                        firebaseAnalytics.logEvent(item, bundle)
                        k_2.k(item, bundle, AppLogger.instance)
                    }
                }

                if (isShowing) {
                    s_2.n(this)
                }
                // The callback fires on every confirm tap, whether or not the dialog was still
                // showing.
                callback.onSiteSelected(selectedSite)
            }
            R.id.phone_bg_view -> {
                // Re-tapping the already selected row does nothing, avoiding a redundant view
                // refresh.
                if (selectedSite != "PHONE") {
                    selectedSite = "PHONE"
                    updateSelectionViews()
                }
            }
            R.id.sd_bg_view -> {
                if (selectedSite != "sdcard") {
                    selectedSite = "sdcard"
                    updateSelectionViews()
                }
            }
        }
    }
}
