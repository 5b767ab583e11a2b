/*
 * Gates interstitial ads and looks up existing download tasks. Task lookups read the in-memory
 * list in DownloadStore2.downloadsLiveData first and fall back to the MediaInfoDatabase2 DAOs, and
 * share-URL comparisons go through matchesUrl. showInterstitial runs a chain of checks: purchase,
 * debug flag, slot rules, reward state and app-open ad. If none of them blocks, it replaces
 * pendingInterstitial with a new InterstitialLoadingDialog built from the slot's frequency and
 * whatever activity setActivity last stored, possibly null. DownloadListMapper derives the
 * uploader profile list from the same task list.
 */
package interstitial

import app.ads4.AdManager as AdRegistry
import app.ads2.AdState
import app.ads2.InterstitialLoadingDialog
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.map
import billing.BillingManager
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.android.play.core.appupdate.s_2
import com.liulishuo.okdownload.StatusUtil
import app.common.RemoteConfigUtils
import app.config.RemoteConfig
import download2.DownloadManager
import download2.DownloadStore2
import app.download.files.DownloadFileUtils
import app.view.CommonHelpers
import app.insta.model.InsUserProfile
import selnevia.instagram.video.downloader.photo.App
import app.common.SpUtils
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import logging.AppLogger
import downloads.db.DownloadInfo
import reward.RewardState
import bean.TaskVO
import trigger.CheckShowHolder
import trigger.CheckShowLog
import app.ui5.DestroyListenerRegistry
import app.download.fragment.BrowserDownloadUrlLog
import app.download.fragment.DuplicateCheckLog
import app.download.fragment.InterstitialPremiumLog
import app.download.fragment.InterstitialShowLog
import app.download.fragment.InterstitialShowingLog
import app.download.fragment.ShowIntAdLog

object AdManager {

    @JvmField
    val loading = AtomicBoolean(false)

    /**
     * Last value passed to setActivity; it is handed to each new InterstitialLoadingDialog and may
     * be null.
     */
    @JvmField
    var activity: DestroyListenerRegistry? = null
    /**
     * The dialog from the previous showInterstitial call; a new call tears down its progress
     * dialog and pending dismiss callback before replacing it.
     */
    @JvmField
    var pendingInterstitial: InterstitialLoadingDialog? = null

    @JvmField
    var isLoaded = false
    /**
     * Collects user names, not URLs, from DownloadListMapper. Entries are only ever added, and
     * every distinct name is recorded even past the profile limit.
     */
    @JvmField
    val seenUrls = HashSet<String>()
    /**
     * Re-derived through DownloadListMapper whenever the task list changes; as a LiveData map, it
     * only updates while it is observed.
     */
    @JvmField
    val downloadsLiveData = DownloadStore2.downloadsLiveData.map(DownloadListMapper)

    /**
     * The same uploader profiles as downloadsLiveData.
     */
    val userProfiles get() = downloadsLiveData

    //已存在的实体类
    @JvmStatic
    fun findTaskByUrl(url: String): TaskVO? {
        // Searches only the in-memory task list. It returns null when that list is not set yet or
        // when no share-URL entry matches.
        return DownloadStore2.downloadsLiveData.value
            ?.toList()
            ?.firstOrNull { matchesUrl(it.mediaInfo, url) }
    }

    /**
     * Each slot reads its own remote key, and browser and parser share the parse key. A missing or
     * non-positive value becomes 60, so a remote 0 for playback yields 60. A null slotKey falls to
     * the general key.
     */
    fun getShowFrequency(slotKey: String?): Long {
        return when (slotKey) {
            "playback" -> {
                RemoteConfigUtils.feedbackToggle
                RemoteConfig.getInstance().getLong("interstitial_play_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60
            }
            "enter_download" -> {
                RemoteConfigUtils.feedbackToggle
                RemoteConfig.getInstance().getLong("interstitial_history_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60
            }
            "browser" -> {
                RemoteConfigUtils.feedbackToggle
                RemoteConfig.getInstance().getLong("interstitial_parse_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60
            }
            "parser" -> {
                RemoteConfigUtils.feedbackToggle
                RemoteConfig.getInstance().getLong("interstitial_parse_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60
            }
            else -> {
                RemoteConfigUtils.feedbackToggle
                RemoteConfig.getInstance().getLong("interstitial_ad_show_frequency")
                    .takeIf { it > 0 } ?: 60
            }
        }
    }

    @JvmStatic
    fun getDownloadStatus(context: Context, task: TaskVO?): StatusUtil.Status {
        var status = DownloadManager.getStatus(task)
        // A PENDING status without a downloadContext is downgraded to UNKNOWN; every other status
        // passes through unchanged.
        if (status == StatusUtil.Status.PENDING && task?.downloadContext == null) {
            status = StatusUtil.Status.UNKNOWN
        }
        return status
    }

    fun findMediaTask(context: Context?, url: String?): TaskVO? {
        // A null or empty url, or a null context, returns null before any lookup.
        if (url.isNullOrEmpty() || context == null) return null
        findTaskByUrl(url)?.let {
            return it
        }

        // On an in-memory miss, a TaskVO is rebuilt from the database row found by source URL,
        // with every link row for that source attached.
        val info = MediaInfoDatabase2.getInstance(context)
            .infoDao().getBySource(url)

        if (info != null) {
            val links = MediaInfoDatabase2.getInstance(context)
                .mediaInfoDao()
                .getAllBySource(url)

            return TaskVO(info).also {
                it.linkInfoList.addAll(links)
            }
        }
        return null
    }

    //按文件名查找首个匹配的链接，判断其本地文件是否存在
    fun openExistingDownload(context: MainActivity, inputUrl: String): Boolean {
        // Both sides are reduced with FilePathUtil.fileNameFromPath, so matching compares those
        // results rather than whole URLs. A null task list yields false.
        val inputFileName = FilePathUtil.fileNameFromPath(inputUrl)
        return DownloadStore2.downloadsLiveData.value?.toList()?.firstOrNull { task ->
            val isExist = Ref.BooleanRef()
            // Within a task, only the first link whose name matches is checked. If its local file
            // is gone the task does not count, even when a later link matches and exists.
            for (link in task.linkInfoList) {
                if (TextUtils.equals(
                        FilePathUtil.fileNameFromPath(link.url),
                        inputFileName
                    )
                ) {
                    isExist.element = DownloadFileUtils.isLocalUriFileExist(context, link.localUri)
                    AppLogger.e(BrowserDownloadUrlLog(isExist))
                    break
                }
            }
            isExist.element
        } != null
    }


    @JvmStatic
    fun checkExistingUrl(url: String): Boolean {
        if (findTaskByUrl(url) != null) return true

        // The database is consulted only when the in-memory list is null or empty. A non-empty
        // list with no match returns false without a query.
        val taskList = DownloadStore2.downloadsLiveData.value
        if (taskList != null && taskList.isNotEmpty()) {
            return false
        }
        // App.instance must be non-null here, because the !! throws otherwise.
        val all = MediaInfoDatabase2.getInstance(App.instance!!)
            .infoDao()
            .getAll()
        // any stops at the first match, so at most one row is logged.
        return all.any { mediaInfo ->
            val matched = matchesUrl(mediaInfo, url)
            if (matched) {
                AppLogger.e(DuplicateCheckLog(mediaInfo, url))
            }
            matched
        }
    }

    /**
     * Only entries from a pasted or shared link (from 0) match, either by exact share URL or by normalized Instagram URL.
     */
    fun matchesUrl(mediaInfo: DownloadInfo, url: String): Boolean {
        return mediaInfo.from == 0 && (
                url == mediaInfo.shareUrl ||
                        CommonHelpers.normalizeInstagramUrl(url) ==
                        CommonHelpers.normalizeInstagramUrl(mediaInfo.shareUrl)
                )
    }


    //广告规则
    @JvmStatic
    fun isAdFree(): Boolean {
        App.instance
        // Ad-free status comes solely from BillingManager's purchase flag.
        return BillingManager.getInstance().isPurchased
    }

    fun canShowAd(): Boolean {
        // True when purchased or when no download has started; showInterstitial uses it to skip
        // the playback and enter_download slots.
        return isAdFree() || !AdState.isDownloadStart
    }

    // 展示插屏广告
    fun showInterstitial(
        placementId: String?,
        slotKey: String?,
        onAdShown: ((Boolean) -> Unit)? = null,
        onAdDismissed: ((Boolean) -> Unit)? = null,
        onAdInitFail: ((Boolean) -> Unit)? = null
    ) {
        AppLogger.e(ShowIntAdLog(placementId))
        if (isAdFree()) {
            // For purchasers, the action held by CheckShowHolder runs if one is set, before the
            // checks below skip the ad.
            CheckShowHolder.action?.invoke()
            AppLogger.e(CheckShowLog)
        }
        // 会员或未配置广告; the developer menu's interstitial block skips every placement too
        val blocked = App.instance?.let { SpUtils.getBooleanOrDefault(it, "debug_close_interstitial", false) } == true
        // Every early exit invokes all three callbacks with false, so a caller waiting on any one
        // of them is released. For example, a playback slot exits here while no download has
        // started.
        if (placementId.isNullOrEmpty() || isAdFree() || blocked || ((slotKey == "playback" || slotKey == "enter_download") && canShowAd())) {
            AppLogger.e(InterstitialPremiumLog)
            onAdShown?.invoke(false)
            onAdDismissed?.invoke(false)
            onAdInitFail?.invoke(false)
            return
        }
        // 激励状态生效时不展示插屏
        if ((placementId == "parse_complete_int_ad" || slotKey == "playback" || slotKey == "enter_download")
            && RewardState.rewardReady.value == true
        ) {
            AppLogger.e(InterstitialBlockedLog)
            onAdShown?.invoke(false)
            onAdDismissed?.invoke(false)
            onAdInitFail?.invoke(false)
            return
        }

        if (placementId == "parse_complete_int_ad") {
            // parse_complete_int_ad is also skipped when the registry's app_open_ad_id ad reports
            // isConsumed; a null ad lets it proceed.
            val ad = AdRegistry.getAd("app_open_ad_id", null)
            if (ad != null && ad.isConsumed) {
                AppLogger.e(InterstitialShowingLog)
                onAdShown?.invoke(false)
                onAdDismissed?.invoke(false)
                onAdInitFail?.invoke(false)
                return
            }
        }

        AppLogger.e(InterstitialShowLog)
        //销毁弹窗
        pendingInterstitial?.run {
            progressDialog?.let {
                if (it.isShowing) {
                    s_2.n(it)
                }
            }

            App.instance?.mainHandler?.removeCallbacks(dismissRunnable)
            App.instance?.mainHandler?.removeCallbacks(dismissRunnable)
        }
        //创建弹窗
        pendingInterstitial = InterstitialLoadingDialog(
            placementId,
            slotKey,
            getShowFrequency(slotKey),
            activity,
            onAdShown,
            onAdDismissed,
            onAdInitFail
        )

    }




    /**
     * Builds the uploader list exposed through downloadsLiveData: one profile per distinct user
     * name, in task order.
     */
    object DownloadListMapper : (CopyOnWriteArrayList<TaskVO>?) -> ArrayList<InsUserProfile> {
        override fun invoke(input: CopyOnWriteArrayList<TaskVO>?): ArrayList<InsUserProfile> {
            val result = ArrayList<InsUserProfile>()

            // A null list yields an empty result, and tasks without a user name are skipped.
            for (task in input ?: return result) {
                val userName = task.mediaInfo.userName ?: continue

                // Deduplication checks only the profiles already in result, so a name dropped by
                // the size limit is checked again on its next task.
                if (result.none { it.userName == userName }) {
                    val insUserProfile = InsUserProfile()
                    val mediaInfo = task.mediaInfo
                    val avatar = mediaInfo.profilePicUrl
                    insUserProfile.ownerId = mediaInfo.ownerId
                    insUserProfile.profilePicUrl = avatar
                    insUserProfile.userName = mediaInfo.userName
                    insUserProfile.fullName = mediaInfo.fullName
                    // The check admits entries while size is 0 through 8, so at most nine profiles
                    // are kept. Names beyond that still go into seenUrls.
                    if (result.size <= 8) {
                        result.add(insUserProfile)
                    }
                    seenUrls.add(mediaInfo.userName ?: "")
                }
            }

            return result
        }
    }

    fun setActivity(activity: DestroyListenerRegistry?) {
        // Replaces the activity used by later showInterstitial calls; passing null clears it.
        AppLogger.e { "subscribeIntAd: activity: $activity" }
        this.activity = activity
    }



}
