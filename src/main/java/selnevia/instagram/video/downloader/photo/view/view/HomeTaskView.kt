/*
 * Shows one download task as a collapsible card on the home screen, with a thumbnail, title,
 * avatar, a progress ring and buttons for retry, re-download, share, repost, profile and audio
 * extraction. bindData reads the task's status from DownloadManager and picks which overlays are
 * visible. While a download runs, updateProgressBar fills the ring, and setShareVisible decides
 * whether the extract button may appear once an asynchronous audio-track check posts its result
 * back. setOpenState drives one progress value between 0 (open) and 1 (collapsed), and setProgress
 * turns it into a downward shift plus the heights of two bars. Clicks reach onClick after a 500 ms
 * throttle and are routed by view id.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.activity.k_2
import androidx.constraintlayout.widget.ConstraintLayout
import download.AudioExtractor
import app.util3.ViewUtils.setThrottledClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import app.common.ActionCallback
import app.common.SpUtils
import app.databinding.PostItemBinding
import app.dialog.DeleteConfirmDialog
import download2.DownloadManager
import app.download.files.DownloadFileUtils
import app.score.HomeTaskItemsProvider
import app.score.ItemListHolder
import app.score.TaskClickListener
import app.score.VisibilityRunnable
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import media.MediaUtils
import bean.TaskVO
import media.MediaDownloadHelper
import app.picker.PickerCallback
import app.util.AppHelpers

/**
 * Keeps one TaskVO at a time and redraws itself each time bindData is called with a new or updated
 * task.
 */
class HomeTaskView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {
    companion object {
        const val INITIAL_INDEX = 0
    }

    var task: TaskVO? = null
    /**
     * Reset by bindData only when the media URL changes, so rebinding the same media keeps the
     * flag. Set to true when the extract button or its tip is tapped.
     */
    @JvmField var extractClicked = false
    /**
     * Inflated with this view as the attached parent, so the item layout becomes this layout's
     * content.
     */
    @JvmField val binding: PostItemBinding =
        PostItemBinding.inflate(LayoutInflater.from(getContext()), this, true)
    /**
     * Holds the requested state, not the drawn one: setOpenState assigns it at once, even while an
     * animation is still running.
     */
    @JvmField var isOpen = true
    /**
     * Converts 70 dp to pixels with rounding. At density 3 this is 70*3+0.5 = 210.5, which becomes
     * 210 px. The next two fields use the same formula for 15 dp and 35 dp, giving 45 px and 105
     * px.
     */
    private val maxHeight = (70f * getContext().resources.displayMetrics.density + 0.5f).toInt()
    private val barHeight = (15f * getContext().resources.displayMetrics.density + 0.5f).toInt()
    private val contentHeight = (35f * getContext().resources.displayMetrics.density + 0.5f).toInt()
    /**
     * Only one animator is kept, so a new open or close cancels the running one instead of letting
     * two drive setProgress at once.
     */
    private var animator: ValueAnimator? = null
    /**
     * Called on every progress change before the layout is updated, so a listener reading
     * getRemainHeight sees the new progress value.
     */
    var progressListener: (() -> Unit)? = null

    // 0f when fully open, 1f when collapsed
    private var progress = 0f

    init {
        setThrottledClickListener(500, this, binding.ivPic)
        setThrottledClickListener(500, this, binding.ivDownloadAgain)
        setThrottledClickListener(500, this, binding.ivShare)
        setThrottledClickListener(500, this, binding.mask)
        setThrottledClickListener(500, this, binding.clProfile)
        setThrottledClickListener(500, this, binding.ivExtract)
        setThrottledClickListener(500, this, binding.tvExtractTips)
        setThrottledClickListener(500, this, binding.ivBtnUp)
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.btnUpContainer.setBackgroundResource(R.drawable.home_bg_task_up_rtl)
            binding.username.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }


        // Starts collapsed without animation: progress jumps to 1, and isOpen ends up false.
        // isForce makes this apply whatever isOpen held before.
        setOpenState(false, false, true)
    }

    /**
     * Maps one value to three layout effects. The view is shifted down by value*maxHeight, and the
     * top bar and up-button container grow from 0 to their full heights. At density 3 a value of
     * 0.5 gives a 105 px shift, a 22 px bar (22.5 truncated) and a 52 px container.
     */
    private fun setProgress(value: Float) {
        progress = value
        progressListener?.invoke()
        translationY = value * maxHeight
        val viewBarLayoutParams = binding.topBar.layoutParams
        viewBarLayoutParams?.run {
            height = (value * barHeight).toInt()
            // Runs on every animation frame, so it logs once per frame while the card moves.
            AppLogger.e { "setProgress: viewBarLayoutParams.height: ${(value * barHeight).toInt()}" }
            binding.topBar.layoutParams = this
        }
        val viewContentAreaLayoutParams = binding.btnUpContainer.layoutParams
        viewContentAreaLayoutParams?.run {
            height = (value * contentHeight).toInt()
            binding.btnUpContainer.layoutParams = this
        }
    }

    /**
     * Returns the visible height left after the downward shift, plus the top bar that grows in its
     * place. At density 3, progress 1 gives 210 - 210 + 45 = 45, and progress 0 gives 210. The
     * result is 0 whenever the view is not VISIBLE.
     */
    fun getRemainHeight(): Int {
        if (visibility == VISIBLE) {
            return maxHeight - (maxHeight * progress).toInt() + (barHeight * progress).toInt()
        }
        return 0
    }

    fun bindData(task: TaskVO) {
        val mediaInfo = task.mediaInfo
        val url = mediaInfo.url
        if (url != this.task?.mediaInfo?.url) {
            extractClicked = false
        }
        // Compared with equals, so a different task re-opens the card with animation. Because
        // isForce is false, this does nothing when the card is already open.
        if (this.task != task) {
            AppLogger.e { "bindData: setOpenState" }
            setOpenState(isToOpen = true, isAnim = true, isForce = false)
        }
        this.task = task
        // Runs after this.task is assigned, so the extract icon reflects the task just bound.
        updateExtractTip()
        val status = DownloadManager.getStatus(task)
        when (status) {
            StatusUtil.Status.RUNNING, StatusUtil.Status.PENDING -> updateProgressBar(task)
            StatusUtil.Status.COMPLETED -> {
                binding.progressRing.visibility = View.INVISIBLE
                binding.ivRetry.visibility = View.GONE
                // A completed task whose local files are gone shows the re-download button and
                // mask in place of share and play.
                val isAlreadyDownload = DownloadFileUtils.anyLocalFileExists(context, task.linkInfoList.map { linkInfo ->
                    linkInfo.localUri
                })
                val playIcon = binding.playIcon
                val mask = binding.mask
                val downloadAgainButton = binding.ivDownloadAgain
                if (!isAlreadyDownload) {
                    downloadAgainButton.visibility = View.VISIBLE
                    mask.visibility = View.VISIBLE
                    setShareVisible(View.INVISIBLE)
                    playIcon.visibility = View.INVISIBLE
                } else {
                    downloadAgainButton.visibility = View.INVISIBLE
                    mask.visibility = View.INVISIBLE
                    setShareVisible(View.VISIBLE)
                    playIcon.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.progressRing.visibility = View.INVISIBLE
                binding.ivRetry.visibility = View.VISIBLE
                binding.mask.visibility = View.INVISIBLE
                binding.ivDownloadAgain.visibility = View.INVISIBLE
                setShareVisible(View.INVISIBLE)
                binding.playIcon.visibility = View.INVISIBLE
            }
        }
        binding.username.text = mediaInfo.title
        binding.labelImage.setImageResource(
            if (mediaInfo.mediaType == "video") R.mipmap.label_video else R.mipmap.label_pic)

        val thumbnail = mediaInfo.thumbnail
        val picture = binding.ivPic
        if (thumbnail?.isNotEmpty() == true) {
            // The thumbnail gets 6 dp rounded corners, using the same dp-to-pixel rounding as the
            // fields.
            val radius = (6f * context.resources.displayMetrics.density + 0.5f).toInt()
            Glide.with(picture).load(thumbnail).transform(CenterCrop(), RoundedCorners(radius)).into(picture)
        } else {
            picture.setImageResource(R.mipmap.ic_trending_thumbnail_default)
        }
        val profileImage = binding.profileImage
        Glide.with(profileImage)
            .load(mediaInfo.avatar)
            .placeholder(R.mipmap.ic_avatar_default)
            .into(profileImage)
        // Re-registered on each bind, so the retry listener always holds the task currently shown.
        setThrottledClickListener(500, TaskClickListener(task, this), binding.ivRetry)
    }

    /**
     * When isForce is false and the state is unchanged, nothing moves; only isOpen is reassigned.
     * The animation always runs the full range from the opposite end, so reversing mid-way jumps
     * before moving. Cancelling the old animator also fires its end listener, which snaps it to
     * its own target first.
     */
    fun setOpenState(isToOpen: Boolean, isAnim: Boolean, isForce: Boolean) {
        AppLogger.e { "setOpenState: isOpen: $isOpen, isToOpen: $isToOpen, isAnim: $isAnim, isForce: $isForce" }
        if (isForce || isOpen != isToOpen) {
            val onEnd = if (isToOpen) 0f else 1f
            val onStart = if (isToOpen) 1f else 0f
            AppLogger.e { "setOpenState: onEnd: start: $onStart, end: $onEnd" }
            if (isAnim) {
                animator?.run {
                    if (isRunning) {
                        cancel()
                    }
                }
                animator = ValueAnimator.ofFloat(onStart, onEnd).apply {
                    // Opening takes 200 ms and closing takes 250 ms.
                    duration = if (isToOpen) 200L else 250L
                    interpolator = AccelerateInterpolator()
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        setProgress(value)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Sets the exact target at the end, so the final state is exactly 0 or
                            // 1 whatever the last frame's value was.
                            setProgress(onEnd)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
                animator?.start()
            } else {
                setProgress(onEnd)
            }

            // Collapsing always hides the extraction tip, whether or not it animates.
            if (!isToOpen) {
                binding.tvExtractTips.visibility = GONE
            }
        }
        isOpen = isToOpen
    }

    /**
     * The extract button appears only for video whose share button is visible. In every other case
     * the button and its tip are hidden at once.
     */
    fun setShareVisible(visible: Int) {
        binding.ivShare.visibility = visible
        val handleAudioTrack = visible == View.VISIBLE &&
                task?.mediaInfo?.mediaType == "video"
        if (!handleAudioTrack) {
            binding.ivExtract.visibility = View.GONE
            binding.tvExtractTips.visibility = View.GONE
            return
        }

        // The audio check runs on the first link's local file only, and its result is posted to
        // the app handler. If App.instance or its handler is null, the result is dropped and the
        // extract button keeps its current visibility.
        MediaUtils.checkAudioTrack(context,
            task?.linkInfoList?.getOrNull(0)?.localUri) { hasAudio ->
            App.instance?.handler?.post(VisibilityRunnable(this, hasAudio))
        }
    }

    /**
     * The tip stays visible until the "is_have_extract_done" preference is true. A null context
     * counts as false, so the tip is shown.
     */
    fun updateExtractTip() {
        val showTips =
            !(context?.let { SpUtils.getBooleanOrDefault(it, "is_have_extract_done", false) } ?: false)
        binding.flExtractTip.visibility = if (showTips) View.VISIBLE else View.GONE
        binding.ivExtract.setImageResource(
            if (AudioExtractor.allVideosExtracted(task)) {
                R.drawable.ic_audio_play
            } else {
                R.mipmap.ic_extract_music_white
            }
        )
    }

    /**
     * Hides every other overlay, including share and extract through setShareVisible, before
     * showing progress.
     */
    fun updateProgressBar(item: TaskVO) {
        binding.progressRing.visibility = View.VISIBLE
        binding.mask.visibility = View.INVISIBLE
        binding.ivRetry.visibility = View.GONE
        binding.playIcon.visibility = View.INVISIBLE
        binding.ivDownloadAgain.visibility = View.INVISIBLE
        setShareVisible(View.INVISIBLE)
        if (item.mediaInfo.mediaType == "photo") {
            // A photo's progress counts completed links. For example, 2 of 3 links gives 66. With
            // an empty list, 0*100.0/0 is NaN, which toInt turns into 0.
            val completeCount = item.linkInfoList.count {
                it.endCause == EndCause.COMPLETED.ordinal
            }
            val progress = (completeCount * 100.0 / item.linkInfoList.size).toInt()
            binding.progressRing.progress = progress
        } else {
            val total = item.mediaInfo.fileSize
            if (total > 0) {
                // A video's progress is the byte offset against the file size: 512 of 2048 gives
                // 25. A size of 0 or less shows 0 instead of dividing.
                binding.progressRing.progress = (item.currentOffset * 100 / total).toInt()
            } else {
                binding.progressRing.progress = 0
            }
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivPic -> {
                // A thumbnail tap only acts on completed tasks. If their files are gone, rebinding
                // switches the card to the re-download overlay instead of opening the player.
                if (DownloadManager.getStatus(task) == StatusUtil.Status.COMPLETED) {
                    val isAlreadyDownload = DownloadFileUtils.anyLocalFileExists(context, task?.linkInfoList?.map { linkInfo ->
                        linkInfo.localUri
                    })
                    if (isAlreadyDownload) {
                        val bundle = Bundle().apply { putString("from", "home") }
                        view?.context?.run {
                            FirebaseAnalytics.getInstance(this).logEvent("action_video_play", bundle)
                            k_2.k("action_video_play", bundle, AppLogger)
                        }
                        task?.let {
                            // Opens the player with a one-item list, and only when the hosting
                            // context is an Activity.
                            ItemListHolder(
                                arrayListOf(it)
                            ).let { holder ->
                                (context as? Activity)?.let { act ->
                                    ZenroToActivity.Launcher.start(act, holder, "HomeTask")
                                }
                            }
                        }
                    } else {
                        task?.run { bindData(this) }
                    }
                }
            }
            R.id.ivClose -> {
                s_2.T(DeleteConfirmDialog(context, object : ActionCallback {
                    override fun onAction() {
                        // Deletion runs in GlobalScope only after the dialog confirms, so it is
                        // not tied to this view's lifetime.
                        GlobalScope.launch {
                            task?.run {
                                DownloadManager.getInstance(this@HomeTaskView.context).deleteDownload(this@run)
                            }
                        }
                    }
                }))
            }
            // Hides the overlays and shows the ring at once, before the download reports any
            // status. The view is non-null here because its id matched.
            R.id.mask, R.id.ivDownloadAgain -> {
                task?.run {
                    binding.ivDownloadAgain.visibility = View.GONE
                    binding.mask.visibility = View.GONE
                    binding.progressRing.visibility = View.VISIBLE

                    val manager = DownloadManager.getInstance(view!!.context)
                    val downloadUrl = MediaDownloadHelper.getDownloadUrl(this@run)
                    manager.startDownload(this, downloadUrl)
                }
            }
            R.id.ivRepost -> {
                val bundle = Bundle().apply { putString("from", "HOME") }
                context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("repost_click", bundle)
                    k_2.k("repost_click", bundle, AppLogger)
                }
                ShareInfoUtils.createShareRequestFromTask(context, task, true)?.run {
                    // Sets the request title to a fixed package name before sharing.
                    title = "com.instagram.android"
                    AppHelpers.share(context, this, object : PickerCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(exception: Exception) {
                            // Only a missing target app produces feedback, and the toast is
                            // skipped when the hosting Activity is finishing.
                            if (exception is ActivityNotFoundException) {
                                context?.run {
                                    if (this !is Activity || !isFinishing) {
                                        Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }

                    })
                }
            }
            R.id.ivShare -> {
                val bundle = Bundle().apply {
                    putString("from", "HOME")
                    putString("to", "MORE")
                }
                context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("sharePost_click", bundle)
                    k_2.k("sharePost_click", bundle, AppLogger)
                }
                ShareInfoUtils.createShareRequestFromTask(context, task, true)?.run {
                    enabled = true
                    AppHelpers.share(context, this, object : PickerCallback {
                        override fun onSuccess() {

                        }

                        override fun onError(exception: Exception) {
                            if (exception is ActivityNotFoundException) {
                                context?.run {
                                    if (this !is Activity || !isFinishing) {
                                        Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }

                    })
                }
            }
            R.id.clProfile -> {
                // A profile tap opens PersonalActivity only when the title is non-empty and the
                // card is hosted by MainActivity.
                task?.mediaInfo?.title?.takeIf { it.isNotEmpty() }
                    ?.takeIf { context is MainActivity }
                    ?.let {
                        (context as? Activity)?.let { act ->
                            PersonalActivity.Launcher.launch(act,
                                HomeTaskItemsProvider(it, this), "HomeTask")
                        }
                    }
            }
            R.id.ivExtract, R.id.tvExtractTips -> {
                extractClicked = true
                binding.tvExtractTips.visibility = View.GONE
                val bundle = Bundle().apply { putString("from", "home") }
                view?.context?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("click_extraction_button", bundle)
                    k_2.k("click_extraction_button", bundle, AppLogger)
                }
                // Copies the property into a local value so the lambda below and the extraction
                // call use one stable task.
                val task = task
                // Collects the already extracted audio for each link. If any exists, the player
                // opens with it; otherwise extraction starts for the whole task.
                val readyList = task?.linkInfoList?.mapNotNullTo(ArrayList()) { linkInfo ->
                    AudioExtractor.findReadyAudio(task, linkInfo.localUri)
                }
                if (!readyList.isNullOrEmpty()) {
                    (context as? Activity)?.let { act ->
                        ZenroToActivity.Launcher.start(act, ItemListHolder(readyList), "HomeTask")
                    }
                } else {
                    AudioExtractor.extractVideos(task)
                    binding.tvExtractTips.visibility = View.GONE
                }
            }
            // The up button always re-opens the card with animation and does nothing if it is
            // already open.
            R.id.ivBtnUp -> {
                App.instance?.run {
                    FirebaseAnalytics.getInstance(this).logEvent("home_click_task_up_btn", null)
                    k_2.k("home_click_task_up_btn", null, AppLogger)
                }
                setOpenState(true, true, false)
            }
        }
    }
}
