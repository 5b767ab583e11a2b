/*
 * Shows a promotional dialog configured by the companion bean, which all instances share. onCreate
 * records a per-day show count, loads the bean's local image, sets up the confirm and close
 * buttons and logs a show event, and dismiss logs a hide event. bean must be set before
 * construction, because analyticsBundle captures its jumpRule then. onStart sizes the window and
 * blocks outside-touch cancelling.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.core.view.isGone
import app.batchdownload.ui.ActionClickListener
import app.common.SpUtils
import app.databinding.ScrollContentBinding
import app.insta.isActivityDestroyed
import logging.AppLogger
import app.runnable.ImagePreviewTask
import app.util3.CustomDialog
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import java.io.File

class UniversalDialog(@JvmField val activity: Activity, val onClose: () -> Unit) :
    CustomDialog(activity) {
    companion object {
        /**
         * Set to true in onCreate; nothing in this class resets it.
         */
        var hasShown = false
        var bean: UniversalBean? = null
    }

    @JvmField
    val binding = ScrollContentBinding.inflate(layoutInflater)
    /**
     * Built once at construction, so a bean assigned later is not reflected, and a null bean
     * yields "rule:null".
     */
    val analyticsBundle = Bundle().apply {
        putString("type", "rule:${bean?.jumpRule}")
    }

    override fun dismiss() {
        super.dismiss()
        activity ?: return
        FirebaseAnalytics.getInstance(activity).logEvent("universal_dialog_hide", analyticsBundle)
        androidx.activity.k_2.k("universal_dialog_hide", analyticsBundle, AppLogger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasShown = true
        bean?.also {
            val now = System.currentTimeMillis()
            // day is the number of whole days since startTime, truncated toward zero, so a time
            // less than a day before startTime still counts as day 0. Counts are kept only for
            // days 0 to continueDay - 1. The key adds day to startTime; for example, startTime
            // 5000 on day 2 gives "universal_show_record_5002".
            val day = (now - it.startTime) / DateUtils.DAY_IN_MILLIS
            if (day in 0 until it.continueDay) {
                // The count is read and then written back incremented, and RecordShowLog receives
                // the value from before the increment.
                val count = SpUtils.getInt(App.instance!!, "universal_show_record_%d".format(day + it.startTime))
                SpUtils.putInt(App.instance!!, count + 1, "universal_show_record_%d".format(day + it.startTime))
                AppLogger.log(RecordShowLog(count, it, day))
            }
        }
        // With a null bean, onCreate returns right after setting the content, so no buttons are
        // configured and no show event is logged.
        setContentView(binding.root)
        (bean ?: return).also { bean ->
            bean.localImagePath?.let { localPath ->
                binding.buttonBar.post(
                    ImagePreviewTask(1, this, localPath) { imageWidth: Int, imageHeight: Int ->
                        if (!context.isActivityDestroyed()) {
                            // Loading waits for ImagePreviewTask, posted on buttonBar, to report
                            // the target size, and is skipped if the activity is destroyed. The
                            // corner radius is 12 dp rounded to pixels; for example, density 2.75
                            // gives 33.
                            com.bumptech.glide.Glide.with(context)
                                .load(localPath)
                                .override(imageWidth, imageHeight)
                                .centerCrop().transform(
                                    com.bumptech.glide.load.resource.bitmap.RoundedCorners((12.0f * context.resources.displayMetrics.density + 0.5f).toInt())
                                )
                                .into(binding.image)
                        }

                    },
                )
            }
            binding.confirm.also {
                // "go" and "join", in any case, are replaced by localized strings, and other text
                // is used as is. The button is hidden when btnText is null or empty.
                bean.btnText?.let { btnText ->
                    it.text = when (btnText.lowercase()) {
                        "go" -> context.getString(R.string.go)
                        "join" -> context.getString(R.string.join)
                        else -> btnText
                    }
                }
                it.visibility = ViewUtils.toVisibility(!bean.btnText.isNullOrEmpty())
                ViewUtils.setThrottledClickListener(500, ActionClickListener(this, 8), it)
            }
            binding.close.also {
                ViewUtils.setThrottledClickListener(500, app.ui4.ActionClickListener(this, 11), it)
                // The close button is hidden when showClose is false.
                it.isGone = !bean.showClose
            }
        }
        activity ?: return
        FirebaseAnalytics.getInstance(activity).logEvent("universal_dialog_show", analyticsBundle)
        androidx.activity.k_2.k("universal_dialog_show", analyticsBundle, AppLogger)
    }

    class UniversalBean(
        val isOpen: Boolean,
        val imageUrl: String?,
        val startTime: Long,
        val continueDay: Int,
        val showTimesPerDay: Int,
        val btnText: String?,
        val jumpRule: Int,
        val jumpInfo: String?,
        val showClose: Boolean
    ) {
        var localImagePath: String? = null
        fun cacheImage(context: Context) {
            // The first call wins, and the method only derives a path without writing any file.
            // The path is cacheDir plus the text after the URL's last slash, so "a/b/banner.png"
            // maps to "banner.png" in the cache directory. A URL with no slash keeps its whole
            // string.
            if (localImagePath != null) return
            imageUrl ?: return
            localImagePath =
                "${context.cacheDir.absolutePath}${File.separator}${imageUrl.substring(imageUrl.lastIndexOf("/") + 1)}"
        }

        override fun toString(): String {
            return "UniversalBean(isOpen=$isOpen, imageUrl=$imageUrl, startTime=$startTime, " +
                "continueDay=$continueDay, showTimesPerDay=$showTimesPerDay, btnText=$btnText, " +
                "jumpRule=$jumpRule, jumpInfo=$jumpInfo)"

        }
    }

    override fun onStart() {
        super.onStart()
        window?.also {
            // The width is the system screen width minus 44 dp; for example, 1080 px at density 3
            // gives 1080 - 132 = 948.
            it.setLayout(
                (Resources.getSystem().displayMetrics.widthPixels -
                    (44.0f * context.resources.displayMetrics.density + 0.5f).toInt()),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setCanceledOnTouchOutside(false)
        // Back cancels the dialog only when a bean exists and has showClose set.
        setCancelable(bean != null && bean!!.showClose)
    }
}
