/*
 * Drives the download result screen for the one TaskVO held in currentTask. Throttled click
 * handlers wired in init open the preview, set a wallpaper or retry, and each reads currentTask at
 * click time. Download callbacks go through updateTaskState, which maps the download status onto
 * the progress bar, retry mask, action row and tips. updateTipVisibility and
 * setWallpaperButtonVisible then adjust the tip, cut and wallpaper views. showContent swaps the
 * lower area between the recommendation list and a no-login placeholder, depending on whether an
 * account is given. A null currentTask turns every click into a no-op and makes updateTaskState
 * drop every update.
 */
package app.dalvalin

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.k_2
import app.account2.UserAccount
import app.common.RemoteConfigUtils
import app.common.SpUtils
import app.config.RemoteConfig
import app.databinding.PhotoViewerBinding
import media.MediaDownloadHelper
import app.download.files.DownloadFileUtils
import logging.AppLogger
import app.zenroto.ListResultCallback
import app.zenroto.PreviewItemSource
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import bean.TaskVO
import app.util.AppHelpers
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class DalvaLinController(
    @JvmField val activity: DalvaLinActivity,
    val binding: PhotoViewerBinding
) {
    /**
     * The task currently shown. updateTaskState ignores any other task, and a null value disables
     * the click handlers.
     */
    @JvmField
    var currentTask: TaskVO? = null
    /**
     * Cleared the first time the share tip becomes visible, so its animation plays at most once
     * per controller.
     */
    var isFirstShow = true
    /**
     * Read from preferences once, at construction. updateTipVisibility stores true in the
     * preference but leaves this field unchanged, so the hidden tip only takes effect in a later
     * controller.
     */
    var wallpaperTipShown: Boolean =
        SpUtils.getBoolean(activity, "download_recommend_wallpaper_tip", false)
    /**
     * Shown when no account is given. Its click logs the profile event and opens PersonalActivity
     * with the current task's author list, or does nothing when there is no task.
     */
    val placeholderHolder = NoLoginSection(activity) {
        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_profile", null)
        k_2.k("download_recommend_click_profile", null, AppLogger)
        currentTask?.let { task ->
            PersonalActivity.Launcher.launch(
                activity,
                MediaPreviewSource(task),
                "DalvaLin"
            )
        }
    }

    /**
     * The recommendation list shown for a logged-in account. Its callback opens the same
     * PersonalActivity screen, without logging.
     */
    val recommendHolder = RecommendPostController(activity) {
        currentTask?.let { task ->
            PersonalActivity.Launcher.launch(
                activity,
                MediaPreviewSource(task),
                "DalvaLin"
            )
        }
    }

    /**
     * Registered at construction because AndroidX requires result launchers to be registered
     * before the activity starts. The result is not used; WallpaperSaveAction passes the launcher
     * on to the wallpaper helper.
     */
    val permissionLauncher = activity.registerForActivityResult(
        IntentResultContract()
    ) { }

    init {
        // Each listener is throttled to 500 ms. The wallpaper click uses the first link's local
        // URI and does nothing when there are no links or that URI is null.
        ViewUtils.setThrottledClickListener(500, {
            currentTask?.linkInfoList?.firstOrNull()?.localUri?.let { uri ->
                WallpaperSaveAction(this, uri).invoke()
            }
        }, binding.ivWallPaper)
        // The picture, the play button and the share animation all open the same preview of the
        // current task.
        ViewUtils.setThrottledClickListener(500, {
            openZenroTo(currentTask)
        }, binding.ivPic)
        ViewUtils.setThrottledClickListener(500, {
            openZenroTo(currentTask)
        }, binding.ivPlay)
        ViewUtils.setThrottledClickListener(500, {
            openZenroTo(currentTask)
        }, binding.lottieShare)
        ViewUtils.setThrottledClickListener(500, {
            retryDownload()
        }, binding.mask)
        ViewUtils.setThrottledClickListener(500, {
            retryDownload()
        }, binding.ivDownloadAgain)
    }

    /**
     * Opens the preview only for a completed task that still has at least one local file. The
     * single-item source starts at index 0 and refuses paging, so only this task can be viewed.
     */
    fun openZenroTo(task: TaskVO?) {
        if (task != null && DownloadManager.getStatus(task) == StatusUtil.Status.COMPLETED) {
            if (DownloadFileUtils.anyLocalFileExists(
                    activity,
                    task.linkInfoList.map { it.localUri }
                )
            ) {
                val tasks = arrayListOf(task)
                ZenroToActivity.Launcher.start(
                    activity,
                    object : PreviewItemSource() {
                        override fun getStartIndex(): Int {
                            return 0
                        }

                        override fun loadItems(): List<TaskVO> {
                            return tasks
                        }

                        override fun loadMore(callback: ListResultCallback): Boolean {
                            return false
                        }
                    },
                    "DalvaLin"
                )
            }
        }
    }

    fun updateTaskState(task: TaskVO) {
        // Updates are compared with TaskVO equality, so updates for any task other than
        // currentTask are dropped.
        if (task != currentTask) return
        when (DownloadManager.getStatus(task)) {
            StatusUtil.Status.PENDING, StatusUtil.Status.RUNNING -> showProgress(task)
            StatusUtil.Status.COMPLETED -> {
                binding.progressBar.visibility = View.INVISIBLE
                binding.downloadStateView.visibility = View.GONE
                // Completed, but no local file is left: the retry mask and icon are shown, and the
                // tips, actions and share button are hidden.
                if (!DownloadFileUtils.anyLocalFileExists(
                        activity,
                        task.linkInfoList.map { it.localUri }
                    )
                ) {
                    binding.durationText.text = activity.getString(R.string.downloading)
                    binding.ivDownloadAgain.visibility = View.VISIBLE
                    binding.mask.visibility = View.VISIBLE
                    updateTipVisibility(View.INVISIBLE)
                    binding.actionLayout.visibility = View.INVISIBLE
                    binding.shareButton.visibility = View.GONE
                } else {
                    binding.durationText.text = activity.getString(R.string.download_success)
                    binding.ivDownloadAgain.visibility = View.INVISIBLE
                    binding.mask.visibility = View.INVISIBLE
                    updateTipVisibility(View.VISIBLE)
                    binding.actionLayout.visibility = View.VISIBLE
                    binding.shareButton.visibility = View.VISIBLE
                }
            }

            else -> {
                // Any other status hides progress, retry and actions, shows the state view and
                // clears the text.
                binding.progressBar.visibility = View.INVISIBLE
                binding.downloadStateView.visibility = View.VISIBLE
                binding.mask.visibility = View.INVISIBLE
                binding.ivDownloadAgain.visibility = View.INVISIBLE
                updateTipVisibility(View.INVISIBLE)
                binding.actionLayout.visibility = View.INVISIBLE
                binding.shareButton.visibility = View.GONE
                binding.durationText.text = ""
            }
        }
    }

    /**
     * Logs the retry click even when there is no task. With a task, it hides the retry controls
     * and shows the progress bar before starting the download under the key from
     * MediaDownloadHelper.
     */
    fun retryDownload() {
        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_try_again", null)
        k_2.k("download_recommend_click_try_again", null, AppLogger)
        currentTask?.let { task ->
            binding.ivDownloadAgain.visibility = View.GONE
            binding.mask.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            DownloadManager.getInstance(activity)
                .startDownload(task, MediaDownloadHelper.getDownloadKey(task))
        }
    }

    /**
     * Switches to the in-progress layout and hides the result controls and tips. For photos the
     * bar is set from file counts, and for other types from bytes.
     */
    fun showProgress(task: TaskVO) {
        binding.progressBar.visibility = View.VISIBLE
        binding.mask.visibility = View.INVISIBLE
        binding.downloadStateView.visibility = View.GONE
        binding.actionLayout.visibility = View.INVISIBLE
        binding.ivDownloadAgain.visibility = View.INVISIBLE
        binding.shareButton.visibility = View.GONE
        updateTipVisibility(View.INVISIBLE)
        if (task.mediaInfo.mediaType == "photo") {
            // Photo posts report progress as the share of finished files
            val count = task.linkInfoList.count { it.endCause == EndCause.COMPLETED.ordinal }
            // Example: 3 of 4 files completed gives 75.0 and a bar of 75. An empty link list gives
            // 0.0 divided by 0, which is NaN, and toInt turns NaN into 0.
            val progress: Double = count * 100.0 / task.linkInfoList.size
            binding.progressBar.progress = progress.toInt()
        } else {
            val totalSize = task.mediaInfo.totalSize
            if (totalSize > 0L) {
                // Example: 300 of 1200 bytes gives 25. The size check avoids dividing when the
                // total is 0 or negative.
                binding.progressBar.progress =
                    (task.currentOffset * 100 / totalSize).toInt()
            } else {
                binding.progressBar.progress = 0
            }
        }
    }

    /**
     * Clearing the frame first means only one holder root is attached at a time. It also keeps a
     * root from being added again while it still has this parent, which addView rejects.
     */
    fun showContent(account: UserAccount?) {
        val isLogined = account != null
        binding.frameLayout.removeAllViews()
        activity.binding.clPostInfo.visibility = if (!isLogined) View.GONE else View.VISIBLE
        binding.coordinatorLayout.canDrag = isLogined
        if (isLogined) {
            binding.frameLayout.addView(
                recommendHolder.binding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // LoadResultHandler leaves a holder marked loading after a failed load. Such a holder,
            // if it is not downloading, is refreshed when shown again.
            if (recommendHolder.isLoading && !recommendHolder.isDownloading) {
                AppLogger.e(ReloadFailLog)
                recommendHolder.refreshState()
            }
        } else {
            binding.frameLayout.addView(
                placeholderHolder.binding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Shows or hides the share animation and plays it on its first visible call. For a visible
     * video or photo task it also shows the one-time wallpaper tip and the wallpaper button. When
     * the show_cut_enter remote flag is set, it shows the cut icon and logs a show event.
     */
    fun updateTipVisibility(visibility: Int) {
        binding.lottieShare.visibility = visibility
        if (visibility == View.VISIBLE && isFirstShow) {
            isFirstShow = false
            binding.lottieShare.playAnimation()
        }
        if (visibility == View.VISIBLE) {
            when (currentTask?.mediaInfo?.mediaType) {
                "video", "photo" -> {
                    binding.ivTip.visibility =
                        if (wallpaperTipShown) View.GONE else View.VISIBLE
                    binding.tvTip.visibility =
                        if (wallpaperTipShown) View.GONE else View.VISIBLE
                    if (!wallpaperTipShown) {
                        SpUtils.putBoolean(activity, "download_recommend_wallpaper_tip", true)
                    }
                    setWallpaperButtonVisible(true)
                    RemoteConfigUtils.feedbackToggle
                    val cutOptimize = RemoteConfig.getInstance()
                        .getBoolean("show_cut_enter")
                    binding.ivCut.visibility = if (cutOptimize) View.VISIBLE else View.GONE
                    if (cutOptimize) {
                        if (activity !== null) {
                            FirebaseAnalytics.getInstance(activity).logEvent(
                                "edit_icon_show",
                                null
                            )
                            k_2.k("edit_icon_show", null, AppLogger)
                        }
                    }
                    ViewUtils.setThrottledClickListener(500, { }, binding.ivCut)
                    // Returns early, so the hiding steps below run only for hidden tips or for
                    // other media types, including a null task.
                    return
                }
            }
        }
        binding.ivTip.visibility = View.GONE
        binding.tvTip.visibility = View.GONE
        setWallpaperButtonVisible(false)
    }

    /**
     * Sets the wallpaper button and the tip view together. Every call that makes the button
     * visible logs a show event tagged from DalvaLin.
     */
    fun setWallpaperButtonVisible(visible: Boolean) {
        binding.ivWallPaper.visibility = ViewUtils.toVisibleOrGone(visible)
        if (binding.ivWallPaper.visibility == View.VISIBLE) {
            val bundle = AppHelpers.toBundle(
                "from" to "DalvaLin"
            )
            if (activity != null) {
                FirebaseAnalytics.getInstance(activity).logEvent(
                    "wallpaper_btn_show",
                    bundle
                )
                k_2.k("wallpaper_btn_show", bundle, AppLogger)
            }
        }
        binding.tipView.visibility = ViewUtils.toVisibleOrGone(visible)
        val paddingHori: Int
        if (visible) {
            paddingHori = 0
        } else {
            // 12dp, rounded to whole pixels
            paddingHori =
                (12.0f * activity.resources.displayMetrics.density + 0.5f).toInt()
        }
        // Play icon padding is 0 beside the wallpaper button and 12dp otherwise. At density 2.0
        // that is 24.5, truncated to 24 px.
        binding.ivPlay.setPadding(paddingHori, paddingHori, paddingHori, paddingHori)
    }
}
