/*
 * Shows a full-screen exit dialog that fills an ad slot, unless the user is ad-free, and shows
 * session statistics. The statistics are completed downloads, active downloads, total speed, time
 * since launch and total downloaded size. The remote value exit_ad_type picks the ad: 0 uses the
 * exit native ad and any other value uses the collect banner. An ad that is not ready gets a
 * listener callback instead of being shown. show stamps showTime and logs analytics, and the
 * caller receives confirmation through ExitListener.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import interstitial.AdManager as AdFreeManager
import app.ads4.AdManager
import app.ads4.BaseNativeAd
import app.batchdownload.ui.SwitchClickListener
import app.config.RemoteConfig
import app.databinding.VideoCardBaseBinding
import app.listeners.NavigationClickListener
import logging.AppLogger
import app.util3.ExitDismissListener
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import download2.DownloadStats
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

class ExitDialog(context: Context, val exitListener: ExitListener) :
    Dialog(context, R.style.CustomDialog) {

    private val binding = VideoCardBaseBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds the elapsedRealtime at which show last displayed the dialog; it stays 0 until then.
     */
    @JvmField
    var showTime: Long = 0L

    companion object {
        const val DEFAULT_TYPE = 0 //默认
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtils.setThrottledClickListener(500, NavigationClickListener(this, 8), binding.durationText)
        ViewUtils.setThrottledClickListener(500, SwitchClickListener(this, 11), binding.nameText)

        // Only the ad setup is skipped for ad-free users; the statistics below are filled in
        // either way.
        if (!AdFreeManager.isAdFree()) {
            val type = RemoteConfig.get().getLong("exit_ad_type")
            if (type == DEFAULT_TYPE.toLong()) {
                val adContainer = binding.rootFrame
                val exitNativeAd = AdManager.getAd("exit_native_ad", "native_exit")
                // A ready native ad is rendered into rootFrame at once. An ad that exists but is
                // not ready gets AdContainerListener, holding this dialog, the ad and the
                // container, as its callback. The two paths set different click interceptors.
                if (exitNativeAd?.isReady == true) {
                    if (exitNativeAd is BaseNativeAd<*>) {
                        (exitNativeAd as BaseNativeAd<Any?>).setInterceptor(app.zenroto.ClickIgnoreLambdaA)
                    }
                    exitNativeAd.showInView(adContainer, R.layout.layout_ad_native_dialog, false)
                } else if (exitNativeAd != null) {
                    if (exitNativeAd is BaseNativeAd<*>) {
                        (exitNativeAd as BaseNativeAd<Any?>).setInterceptor(app.zenroto.ClickIgnoreLambdaB)
                    }
                    exitNativeAd.callback = AdContainerListener(this, exitNativeAd, adContainer)
                    exitNativeAd.forcePortrait()

                }
            } else {
                val adContainer = binding.rootFrame
                // The banner follows the same pattern: if ready, it is shown in the container,
                // otherwise NativeAdLoadListener becomes its callback. When getAd returns null,
                // nothing happens.
                if (AdManager.isAdReady("collect_banner_ad")) {
                    val exitBannerAd = AdManager.getAd("collect_banner_ad", null)
                    exitBannerAd?.showInContainer(adContainer)
                } else {
                    val exitBannerAd = AdManager.getAd("collect_banner_ad", null)
                    exitBannerAd?.callback = NativeAdLoadListener(this, exitBannerAd, adContainer)
                    exitBannerAd?.forcePortrait()
                }
            }
        }
        // The completed count is read while holding the DownloadStats monitor.
        val downloadedCount = synchronized(DownloadStats) { DownloadStats.count }
        binding.titleText.text = "$downloadedCount"
        // Counts only tasks whose status is PENDING or RUNNING; a null list shows 0.
        binding.subtitleText.text = "${DownloadStore2.downloadsLiveData.value?.count { task ->
            var status = DownloadManager.getStatus(task)
            status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING 
        } ?: 0}"
        binding.infoTwoText.text =
            "${context.resources.getString(R.string.exit_speed)}\n${
                DownloadStats.getTotalSpeed().run {
                    val k = 1024
                    if (this < k) {
                        "${this}B"
                    } else {
                        val unit = "KMGTPE"
                        val index = (ln(this.toDouble()) / ln(k.toDouble())).toInt()
                        String.format(
                            Locale.ENGLISH,
                            "%.1f %sB",
                            this / 1024.0.pow(index),
                            unit[index - 1]
                        )
                    }
                }
            }/s"
        val current = SystemClock.elapsedRealtime()
        // This is only meaningful if App.launchTime was taken on the same elapsedRealtime clock.
        val onlineTime = current - App.launchTime
        // The result of AppLogger.log is discarded, and the block formats onlineTime alone. It
        // uses days past 2 days, hours past 2 hours, minutes past 1 minute, and seconds otherwise,
        // all truncated. For example, 5400000 ms gives day 0 and hour 1, so it shows "90min".
        binding.infoOneText.text = context.resources.getString(R.string.exit_online_time) + "\n" +
                AppLogger.log(
                    ExitAdTimeLog(onlineTime)
                ).run {
                    val day = onlineTime / 1000 / 3600 / 24
                    if (day > 2) {
                        "${day}d"
                    } else {
                        val hour = onlineTime / 1000 / 3600
                        if (hour > 2) {
                            "${hour}h"
                        } else {
                            val min = onlineTime / 1000 / 60
                            if (min > 1) {
                                "${min}min"
                            } else {
                                val sec = onlineTime / 1000
                                "${sec}s"
                            }
                        }
                    }
                }

        val totalDownloadSize = DownloadStats.getTotalSize()
        binding.infoThreeText.text = context.resources.getString(R.string.exit_use_data) + "\n" +
                AppLogger.log(ExitAdSizeLog(totalDownloadSize)).run {
                    // Multiplying by 10 before integer division and then dividing by 10.0f keeps
                    // one truncated decimal. For example, 1610612736 bytes gives "1.5GB". Exactly
                    // 1 GiB gives 1.0, which is not above 1, so it shows "1024.0MB".
                    val gb = totalDownloadSize.times(10) / 1024 / 1024 / 1024 / 10.0f
                    if (gb > 1.0f) {
                        "${gb}GB"
                    } else {
                        val mb = totalDownloadSize.times(10) / 1024 / 1024 / 10.0f
                        if (mb > 1.0f) {
                            "${mb}MB"
                        } else {
                            val kb = totalDownloadSize.times(10) / 1024 / 10.0f
                            if (kb > 1.0f) {
                                "${kb}KB"
                            } else {
                                if (totalDownloadSize ==0L) {
                                    "0B"
                                }else {
                                    "${totalDownloadSize}B"
                                }

                            }
                        }
                    }
                }
        // The thumbnail comes from the first download in the list. The media type picks the
        // placeholder: video, audio, or the image drawable for anything else, including null.
        // Without a URL, the placeholder itself is loaded.
        val item = DownloadStore2.downloadsLiveData.value?.let { it.firstOrNull() }
        val mediaUrl = item?.mediaInfo?.thumbnailUrl
        val mediaType = item?.mediaInfo?.mediaType
        val emptyImgRes = when (mediaType) {
            "video" -> {
                R.drawable.ic_default_empty_video
            }

            "audio" -> {
                R.drawable.ic_default_empty_audio
            }

            else -> {
                R.drawable.ic_default_empty_image
            }
        }
        if (mediaUrl != null) {
            com.bumptech.glide.Glide.with(context).load(mediaUrl).placeholder(emptyImgRes)
                .into(binding.avatarImage)
        } else {
            com.bumptech.glide.Glide.with(context).load(emptyImgRes).into(binding.avatarImage)
        }
        setOnDismissListener(ExitDismissListener(this, 1))

        val cardView = binding.cardView
        // The statistics card is shown only when the remote flag is true, although its values are
        // computed regardless.
        cardView.visibility =
            if (RemoteConfig.get().getBoolean("is_show_exit_statistics_info")) View.VISIBLE else View.GONE
    }

    interface ExitListener {
        fun onConfirm()
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached in onStart, so it is set again each time the dialog starts.
        ViewUtils.setThrottledClickListener(500, com.smaato.sdk.nativead.view.a_2(this, 7), binding.imageView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("DialogCompatIssue")
    override fun show() {
        // Because of this guard, a repeated show neither resets showTime nor logs again.
        if (isShowing) {
            return
        }
        super.show()
        showTime = SystemClock.elapsedRealtime()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("exit_dialog_show", null)
            androidx.activity.k_2.k("exit_dialog_show", null, AppLogger)
        }
    }
}
