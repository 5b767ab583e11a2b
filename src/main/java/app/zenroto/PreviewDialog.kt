/*
 * Shows a bottom-sheet menu for one downloaded task, with rows to copy the caption or its
 * hashtags, switch loop mode or speed, open the source and repost to Instagram. The init block
 * inflates the layout and chooses which rows are visible from fromTag, the media and link types,
 * the caption, the local files and the source URL. It also starts the banner flipper and posts the
 * remote menu-ad config. Each row tap reaches onClick, which logs analytics where it applies, then
 * acts or calls onSpeedClick or onLoopToggle, and then dismisses. onStart sizes the sheet for
 * full-screen or normal mode.
 */
package app.zenroto

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.synerix.android.downloads.db.LinkInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.config.RemoteConfig
import app.valbefen.ValbeFenBannerBase
import app.valbefen.ValbeFenFlipper
import app.valbefen.ValbeFenInfo
import selnevia.instagram.video.downloader.photo.data.MenuAdBean
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.ViewUtils
import app.util4.ToastUtil
import app.menuad.MenuAdHolder as MenuAdConfig
import logging.AppLogger
import bean.TaskVO
import app.common.AppUtils
import app.util.AppHelpers
import app.databinding.MenuBaseBinding
import app.download.files.DownloadFileUtils
import app.ui6.ClickHandler

class PreviewDialog(
    private val context: Context,
    private val fullScreen: Boolean,
    val task: TaskVO,
    private val fromTag: String,
    val linkInfo: LinkInfo,
    private val speed: Float,
    private val loop: Boolean,
    private val onSpeedClick: () -> Unit,
    private val onLoopToggle: () -> Unit
) : BottomSheetDialog(context, R.style.BottomDialogFullScreen), View.OnClickListener {

    /**
     * Inflated once in init and used again by onClick and onStart.
     */
    private val binding: MenuBaseBinding
    /**
     * Created in init and cleared in dismiss.
     */
    private val adLoader: ValbeFenFlipper?
    private val shareCallback: ShareResultListener

    init {
        val layout = LayoutInflater.from(context)
        val blinding = MenuBaseBinding.inflate(layout)
        binding = blinding
        val baseView = binding.root
        setContentView(baseView)

        baseView.setOnClickListener(ClickHandler(this, 3))

        AppLogger.bus.e(InitTaskLog(this))
        AppLogger.bus.e(InitLinkInfoLog(this))

        // Only the History screen offers the loop row; any other fromTag hides it.
        val isHistory = (fromTag == "History")

        val mediaInfo = task.mediaInfo

        val tvLoop = blinding.tvLoop
        // The loop row appears only for video opened from History outside full-screen mode. Its
        // icon and label follow the current loop value: true gives the continuous icon and text.
        if (isHistory && mediaInfo.type == "video" && !fullScreen) {
            tvLoop.visibility = View.VISIBLE

            val drawable = ResourcesCompat.getDrawable(
                context.resources,
                if (loop) R.drawable.ic_loop_order else R.drawable.ic_loop_single,
                null
            )
            tvLoop.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            tvLoop.text =
                context.getString(if (loop) R.string.play_mode_continuous else R.string.play_mode_single)

            // The dialog itself is the listener, so taps land in onClick; 500 is passed as the
            // throttle value.
            ViewUtils.setThrottledClickListener(500, this, tvLoop)
        } else {
            tvLoop.visibility = View.GONE
        }

        val isAudio = mediaInfo.type == "audio"
        blinding.apply {
            // Audio has no speed, repost or caption actions, so these rows are hidden.
            if (isAudio) {
                tvSpeed.visibility = View.GONE
                tvRepost.visibility = View.GONE
                tvCopyAll.visibility = View.GONE
                tvCopyHashTag.visibility = View.GONE
                tvRepost.visibility = View.GONE
            } else {
                // The hashtags are everything from the first '#' of the caption on.
                val value = mediaInfo.caption
                val shareHashTag =
                    if (value != null && value.isNotEmpty()) {
                        // For the caption "Nice day #sun #sea" the index is 9 and the result is
                        // "#sun #sea". A caption with no '#' gives empty text, which hides the
                        // row.
                        val index = value.indexOf("#")
                        if (index < 0) "" else value.substring(startIndex = index)
                    } else {
                        ""
                    }

                tvCopyHashTag.visibility = if (shareHashTag.isNotEmpty()) View.VISIBLE else View.GONE
                ViewUtils.setThrottledClickListener(500, this@PreviewDialog, tvRepost)

                ViewUtils.setThrottledClickListener(500, this@PreviewDialog, tvCopyAll)

                ViewUtils.setThrottledClickListener(500, this@PreviewDialog, tvCopyHashTag)

                // Speed can be changed only for a video link; other link types hide the row.
                if (linkInfo.type == "video") {
                    ViewUtils.setThrottledClickListener(500, this@PreviewDialog, tvSpeed)
                } else {
                    tvSpeed.visibility = View.GONE
                }

                // The local URI of each link is passed to DownloadFileUtils.anyLocalFileExists,
                // and repost is shown only when that returns true.
                val paths =
                    task.linkInfoList.map { value1 ->
                        value1.localUri
                    }
                val isReal = DownloadFileUtils.anyLocalFileExists(this@PreviewDialog.getContext(), paths)

                binding.tvRepost.visibility = if (isReal) View.VISIBLE else View.GONE
            }
        }

        val tvGoWeb = blinding.tvGoWeb
        ViewUtils.setThrottledClickListener(500, this@PreviewDialog, tvGoWeb)

        val view = blinding.tvGoWeb
        val sharedSiteUrl = mediaInfo.sourceUrl
        // URLUtil.isValidUrl returns false for null or non-URL text, which hides the website row.
        val hasUrl = android.webkit.URLUtil.isValidUrl(sharedSiteUrl)
        view.visibility = if (hasUrl) View.VISIBLE else View.GONE

        val tvAd = blinding.layoutMenuAd
        val listener = MenuAdListener(this)
        // The flipper drives the layoutMenuAd view under the download-dialog banner key and
        // reports through MenuAdListener.
        adLoader = ValbeFenFlipper(
            this.context,
            "ad_banner_download_dialog",
            tvAd,
            listener
        )

        val command = MenuAdConfig.menuAds
        // Reads the menu-ad JSON from remote config and posts the parsed bean to menuAds. A failed
        // lookup or parse is printed, and the dialog still opens.
        try {
            val mbhRemoteConfig = RemoteConfig.getInstance()
            val json = mbhRemoteConfig.getString("app_play_menu_ad")
            val menuAdBean = Gson().fromJson(json, MenuAdBean::class.java)
            command.postValue(menuAdBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only these exact float values are matched, so 1.25f or any other unlisted speed falls
        // back to the 1.0 icon.
        val speedRes = when (speed) {
            0.5f -> {
                R.drawable.ic_speed_0_5
            }
            1.5f -> {
                R.drawable.ic_speed_1_5
            }
            2.0f -> {
                R.drawable.ic_speed_2_0
            }
            3.0f -> {
                R.drawable.ic_speed_3_0
            }
            else -> {
                R.drawable.ic_speed_1_0
            }
        }

        blinding.tvSpeed.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                this.context.resources,
                speedRes,
                null
            ), null, null, null
        )
        // Assigned last; onClick passes it to AppHelpers.share to receive the repost result.
        shareCallback = ShareResultListener(this)
    }

    /**
     * Closes the sheet first, then clears the banner flipper when one exists.
     */
    override fun dismiss() {
        super.dismiss()
        val flipper = adLoader
        if (flipper != null) {
            flipper.clear()
        }
    }

    /**
     * Each branch except speed does the same logging first. It logs a Firebase event whose bundle
     * is built from "type" and fromTag, then passes the same name and bundle, with AppLogger.bus,
     * to a helper. Every branch dismisses at the end.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCopyAll -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag)
                firebaseAnalytics.logEvent("preview_click_copy", bundle)
                androidx.activity.k_2.k("preview_click_copy", bundle, AppLogger.bus)

                val text = task.mediaInfo.caption
                // With a null caption nothing is copied and no toast appears, but the dialog still
                // closes.
                if (text != null) {
                    val viewContext = v!!.context
                    val appName = v.context.getString(R.string.app_name)
                    val userName = task.mediaInfo.userName
                    // For user "user1" and caption "hi", the copied text is "#Repost @user1 ", a
                    // newline, two em dashes, a newline, then "hi". Without a user name the "@"
                    // part is left out.
                    val copyText = if (userName != null) {
                        String.format("#Repost @%s \n\u2014\u2014\n", userName) + text
                    } else {
                        "#Repost \n\u2014\u2014\n" + text
                    }
                    // A clipboard failure is only printed; the toast is shown either way.
                    try {
                        val clipboard = viewContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip =
                            ClipData.newPlainText(appName, copyText)
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.show(
                        v.context,
                        v.context.getString(R.string.caption_copied)
                    )
                }
                dismiss()
            }

            R.id.tvCopyHashTag -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag)
                firebaseAnalytics.logEvent("preview_click_hashtags", bundle)
                androidx.activity.k_2.k("preview_click_hashtags", bundle, AppLogger.bus)

                val value11 = task.mediaInfo.caption
                if (value11 != null) {
                    val viewContext = v!!.context
                    val appName = v.context.getString(R.string.app_name)
                    // Uses the same extraction as the row's visibility check. A caption without
                    // '#' copies empty text but still shows the toast.
                    val hashTag = if (value11.isNotEmpty()) {
                        val index = value11.indexOf("#")
                        if (index < 0) "" else value11.substring(startIndex = index)
                    } else {
                        ""
                    }
                    try {
                        val clipboard = viewContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip =
                            ClipData.newPlainText(appName, hashTag)
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.show(
                        v.context,
                        v.context.getString(R.string.hashtag_copied)
                    )
                }
                dismiss()
            }

            R.id.tvLoop -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag)
                firebaseAnalytics.logEvent("preview_click_loop", bundle)
                androidx.activity.k_2.k("preview_click_loop", bundle, AppLogger.bus)

                // loop is fixed at construction, so the new mode is its inverse. onLoopToggle lets
                // the owner flip its own state, and the row is redrawn to match before the dialog
                // closes.
                val loopMode = !loop
                onLoopToggle()

                binding.tvLoop.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        this.context.resources,
                        if (loopMode) R.drawable.ic_loop_order else R.drawable.ic_loop_single,
                        null
                    ),
                    null,
                    null,
                    null
                )

                binding.tvLoop.text =
                    this.context.getString(if (loopMode) R.string.play_mode_continuous else R.string.play_mode_single)
                dismiss()
            }

            R.id.tvGoWeb -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag)
                firebaseAnalytics.logEvent("preview_click_go_website", bundle)
                androidx.activity.k_2.k("preview_click_go_website", bundle, AppLogger.bus)

                val mediaInfo = this@PreviewDialog.task.mediaInfo
                // Passes the source URL and the user name to AppUtils.openInstagram.
                AppUtils.openInstagram(this@PreviewDialog.context, mediaInfo.sourceUrl, mediaInfo.userName)

                this@PreviewDialog.dismiss()
            }

            R.id.tvRepost -> {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag)
                firebaseAnalytics.logEvent("preview_click_repost", bundle)
                androidx.activity.k_2.k("preview_click_repost", bundle, AppLogger.bus)

                // When no share request can be built, nothing is sent; the dialog closes
                // regardless.
                this@PreviewDialog.getContext()?.let { context ->
                    val share = ShareInfoUtils.createShareRequestFromTask(context, this@PreviewDialog.task)
                    if (share != null) {
                        // The request targets the Instagram package, and shareCallback is the
                        // listener that handles an ActivityNotFoundException.
                        share.packageName = "com.instagram.android"
                        this@PreviewDialog.getContext()?.run {
                            AppHelpers.share(this, share, this@PreviewDialog.shareCallback)
                        }
                    }
                }
                this@PreviewDialog.dismiss()
            }

            R.id.tvSpeed -> {
                // Speed selection belongs to the owner, so this branch only calls back and closes,
                // without logging an event.
                this@PreviewDialog.onSpeedClick()
                this@PreviewDialog.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // When the Material sheet container is found, its behavior gets the peek height.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->
            var sheetBehavior = BottomSheetBehavior.from(layout)
            // Full-screen mode peeks at 286/360 of the system display height, so 1920 px gives
            // 1525. Otherwise the value is -1, which BottomSheetBehavior treats as an automatic
            // peek height.
            var value = if (fullScreen) {
                (Resources.getSystem().displayMetrics.heightPixels * 286.0f / 360).toInt()
            } else {
                -1
            }
            sheetBehavior.peekHeight = value
        }

        if (fullScreen) {
            // 360dp wide, converted to pixels.
            val layoutParams = binding.layoutContent.layoutParams
            // At density 3.0 this is 360 * 3 + 0.5 = 1080.5, truncated to 1080 px; the added 0.5
            // makes the truncation round to the nearest pixel.
            val value = (((360.0f * getContext().resources.displayMetrics.density) + 0.5f) as Number).toInt()
            layoutParams.width = value
            binding.layoutContent.layoutParams = layoutParams
        } else {
            val layoutParams = binding.layoutContent.layoutParams
            // -1 is MATCH_PARENT, so outside full-screen mode the content spans the whole sheet.
            layoutParams.width = -1
            binding.layoutContent.layoutParams = layoutParams
        }
    }

    /**
     * Banner for this dialog, built with the download-dialog key, the black dialog ad layout and
     * the shared DialogBannerCallback.
     */
    inner class DialogAdBanner(
        context: Context,
        item: ValbeFenInfo
    ) : ValbeFenBannerBase(
        context,
        "ad_banner_download_dialog",
        "PreviewDialog",
        item,
        R.layout.layout_ad_dialog_black,
        DialogBannerCallback.INSTANCE
    ) {
        init {
            val tvName = contentView.findViewById<TextView>(R.id.tvName)
            val tvInstall = contentView.findViewById<TextView>(R.id.tvInstall)
            tvName?.text = item.name
            // A TextView must be selected before marquee text can scroll.
            tvName.isSelected = true
            // The install label is replaced only for non-empty action text; null or empty text
            // keeps the layout's own label.
            if (item.actionText?.length ?: 0 > 0) {
                tvInstall.text = item.actionText
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
