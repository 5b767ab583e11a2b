/*
 * Shows the downloaded tasks of one media type (insType) as a list or a two-column grid, and sends
 * item taps to a full-screen preview, a wallpaper screen or ringtone setup. Data comes from
 * DownloadStore2.downloadsLiveData through a StoryObserver into setTasks, which filters the tasks
 * and hands them to DownloadListAdapter; updateTask refreshes single rows in place. onViewCreated
 * builds the adapter in setupRecyclerView and then registers the observers that feed it, and
 * onDestroy unregisters them. When AdManager.isAdFree() is true, ringtones and live wallpapers are
 * set straight through the two activity-result launchers. Otherwise a reward dialog is built whose
 * action callback runs the same step.
 */
package app.download4

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.k_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.exoplayer2.a.s0_2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import app.ads4.AdManager as BannerAdManager
import accounts.AccountBean
import app.batchdownload.ui.BeanObserver
import app.common.RingtoneWallpaperHelper
import app.databinding.ScrollViewBinding
import app.discover.TopicFragment
import app.dialog.SystemPermissionDialog
import app.download.files.DownloadFileUtils
import interstitial.AdManager
import logging.AppLogger
import app.observer.ObservableRegistry
import app.ui5.DestroyListenerRegistry
import app.ui6.StoryObserver
import app.viewmodel.DownloadListViewModel
import bean.TaskVO
import config2.ServiceLocator
import download2.DownloadManager
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import kotlin.jvm.internal.Ref.ObjectRef
import reward.RewardManager
import storage.events.CallbackAdapter
import trigger.CheckShowLog

/**
 * insType is compared with each task's mediaInfo.mediaType in setTasks, and it is also passed to
 * the view model and the adapter.
 */
class DownloadListFragment(val insType: String) : TopicFragment(4) {

    /** The media type of this page, the same as insType. */
    val category: String get() = insType

    /**
     * Account whose userId setTasks compares with each task's ownerId under sort_by_account; when
     * this is null, an empty userId is compared instead.
     */
    var accountInfo: AccountBean? = null
    /**
     * Built in setupRecyclerView only when the fragment has an activity, and null before that, so
     * every use goes through a null-safe call.
     */
    var adapter: DownloadListAdapter? = null
    val currentAdapter: DownloadListAdapter? get() = adapter
    /**
     * Inflated in onCreateView and null before it, so all access is null-safe.
     */
    @JvmField var binding: ScrollViewBinding? = null

    /**
     * Registered in ObservableRegistry under key 1 (updateObserver) and key 2 (refreshObserver) in
     * onViewCreated, and unregistered under the same keys in onDestroy.
     */
    val updateObserver: FragmentUpdateObserver = FragmentUpdateObserver(this)
    val refreshObserver: FragmentRefreshObserver = FragmentRefreshObserver(this)
    /**
     * Attached to DownloadStore2.selectedTask with observeForever, which is bound to no lifecycle,
     * so onDestroy has to remove it by hand.
     */
    val taskObserver: BeanObserver = BeanObserver(this, 1)
    /**
     * Both launchers are registered in field initialisers because registerForActivityResult has to
     * be called before the fragment is created. OpenUrlAction, SetUrlAndOpenAction and
     * SetWallpaperAction reach them through the fragment.
     */
    val wallpaperLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackAdapter(this, 7) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )
    val ringtoneLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        s0_2(this, 5) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    /**
     * Handed to the adapter when setupRecyclerView builds it, so assigning it later does not
     * change an adapter that already exists.
     */
    var checkedListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * "layout_list" gives a linear list with no margins; any other value, null included, gives a
     * two-column grid with 12dp margins.
     */
    var layoutType: String? = null
    /**
     * Only "sort_by_time" and "sort_by_account" let any task into the result of setTasks.
     */
    var sortType: String? = null

    /**
     * When isAdFree() is true, this invokes CheckShowHolder.action if one is set and logs
     * CheckShowLog; in every case it then calls saveNewSuccessTimes(0) on the download counter.
     */
    override fun onLeave() {
        if (AdManager.isAdFree()) {
            trigger.CheckShowHolder.action?.invoke()
            AppLogger.logger.e(CheckShowLog)
        }
        ServiceLocator.getDownloadCounter().saveNewSuccessTimes(0)
    }

    /**
     * Returns at once when the fragment is detached. When isAdFree() is true the ringtone is set
     * directly. Otherwise RewardManager.holder.consume() runs and a reward dialog is built whose
     * OpenUrlAction sets the same ringtone later.
     */
    public fun setRingtone(url: String) {
        val hostActivity: FragmentActivity = activity ?: return
        if (AdManager.isAdFree()) {
            RingtoneWallpaperHelper.setAsRingtone(
                Uri.parse(url), ringtoneLauncher, hostActivity
            )
            return
        }
        RewardManager.holder.consume()
        val rewardDialog = RewardManager.buildRewardDialog(
            hostActivity, "set", "History", R.drawable.ic_set_ringtone,
            getString(R.string.unlimited_ringtones), getString(R.string.unlimited_ringtone_settings),
            getString(R.string.watch_movie_to_set_once),
            OpenUrlAction(hostActivity, this, url)
        )
        s_2.T(rewardDialog)
    }

    /**
     * Finds the row that shows dowloadTask by equality; a task not in the list makes indexOf(null)
     * return -1, and nothing happens. A visible TaskViewHolder is updated in place through
     * updateActions, any other visible holder is rebound with notifyItemChanged, and off-screen
     * rows are left alone.
     */
    fun updateTask(dowloadTask: TaskVO?) {
        val items: ArrayList<ListItem>? = adapter?.listItems
        var position: Int = 0
        if (items != null) {
            position = items.indexOf(
                items.firstOrNull { it.item == dowloadTask }
            )
        }
        if (position >= 0) {
            val viewHolderForLayoutPosition = binding?.recyclerView?.findViewHolderForLayoutPosition(position)
            if (viewHolderForLayoutPosition != null) {
                if (viewHolderForLayoutPosition is TaskViewHolder) {
                    viewHolderForLayoutPosition.updateActions(dowloadTask ?: return)
                    return
                }
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * A null list leaves the adapter untouched. Each task has to match insType and then pass the
     * sortType rule. sort_by_time keeps it, and sort_by_account keeps it only when ownerId equals
     * the account's userId. Any other sortType keeps nothing, so sortType null gives an empty page
     * with itemCount 0. Input order is kept.
     */
    fun setTasks(downloads: List<TaskVO>?) {
        downloads?.also { list ->
            val arrayList: ArrayList<TaskVO> = ArrayList()
            for (task in list) {
                if (task.mediaInfo.mediaType == insType) {
                    if (sortType == "sort_by_time") {
                        arrayList.add(task)
                    } else if (sortType == "sort_by_account") {
                        val ownerId = task.mediaInfo.ownerId
                        val userId: String = accountInfo?.userId ?: ""
                        if (ownerId == userId) {
                            arrayList.add(task)
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                }
            }
            // The same copy sets itemCount on the view model before it is handed to the adapter.
            val downloads2: ArrayList<TaskVO> = ArrayList<TaskVO>(arrayList)
            binding?.viewModel?.itemCount?.value = downloads2.size
            adapter?.setDownloads(downloads2)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_download_list,
            viewGroup,
            false,
            null
        )
        return binding?.root
    }

    /**
     * Undoes the registrations made in onViewCreated; the downloadsLiveData observer needs no
     * removal because it is tied to viewLifecycleOwner.
     */
    override fun onDestroy() {
        super.onDestroy()
        BannerAdManager.getAd("download_banner_ad", null)?.let { app.ads4.BaseAd.forcePortrait(it) }
        ObservableRegistry.unregister(1, updateObserver)
        ObservableRegistry.unregister(2, refreshObserver)
        DownloadStore2.selectedTask.removeObserver(taskObserver)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page turns off select-all in the adapter.
        adapter?.setSelectAll(false)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logger.e(OnResumeLogAction())
        // Rebinds every row on each resume, then hands the host activity to AdManager if it is a
        // DestroyListenerRegistry, or null if it is not.
        adapter?.notifyDataSetChanged()
        AdManager.setActivity(activity as? DestroyListenerRegistry?)
    }

    override fun onStart() {
        super.onStart()
        // compareAndSet clears the flag as it tests it, so the full refresh runs once each time
        // AdManager.loading has been set to true.
        if (AdManager.loading.compareAndSet(true, false)) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // lifecycleOwner is set so that LiveData bound in the layout, such as itemCount, updates
        // the views.
        binding?.viewModel = DownloadListViewModel(insType)
        binding?.lifecycleOwner = this
        binding?.scrollView?.setExtScrollChangedListener(object : ExtScrollView.ScrollChangedListener {
            override fun onScrollStopped() {}

            // Every scroll change logs a guide_scroll event, so a single scroll can log many
            // events; nothing is logged once the activity is gone.
            override fun onScrollChanged() {
                val logActivity = activity
                val scrollBundle = Bundle()
                scrollBundle.putString("from", "\u5386\u53f2\u9875")
                if (logActivity != null) {
                    FirebaseAnalytics.getInstance(logActivity).logEvent("guide_scroll", scrollBundle)
                    k_2.k("guide_scroll", scrollBundle, AppLogger.logger)
                }
            }
        })
        // The adapter has to exist before the observers below deliver data, because setTasks and
        // updateTask do nothing without it.
        setupRecyclerView()
        ObservableRegistry.register(1, updateObserver)
        ObservableRegistry.register(2, refreshObserver)
        DownloadStore2.selectedTask.observeForever(taskObserver)
        DownloadStore2.downloadsLiveData.observe(viewLifecycleOwner, StoryObserver(this, 1))
        // Audio pages log that the ringtone button is shown, and every other type logs the
        // wallpaper button.
        if (insType == "audio") {
            val logContext = context
            val showBundle = bundleOf("from" to "DownloadList")
            if (logContext != null) {
                FirebaseAnalytics.getInstance(logContext).logEvent("ringtone_btn_show", showBundle)
                k_2.k("ringtone_btn_show", showBundle, AppLogger.logger)
            }
        } else {
            val logContext = context
            val showBundle = bundleOf("from" to "DownloadList")
            if (logContext != null) {
                FirebaseAnalytics.getInstance(logContext).logEvent("wallpaper_btn_show", showBundle)
                k_2.k("wallpaper_btn_show", showBundle, AppLogger.logger)
            }
        }
    }

    fun setupRecyclerView() {
        binding?.recyclerView?.layoutManager = if (layoutType == "layout_list") {
            val layoutParams = binding?.recyclerView?.layoutParams
            binding?.recyclerView?.takeIf { v -> v.context != null }?.also {
                (layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            }
            LinearLayoutManager(context)
        } else {
            val view = binding?.recyclerView
            view?.takeIf { v -> v.context != null }?.also {
                val ctx = it.context!!
                // Converts 12dp to pixels, rounded: at density 2.0 this is 24.5, which becomes
                // 24px, and at density 2.625 it is 32.0, which becomes 32px.
                val margin = (ctx.resources.displayMetrics.density * 12.0f + 0.5f).toInt()
                (binding?.recyclerView?.layoutParams as? ConstraintLayout.LayoutParams)
                    ?.setMargins(margin, margin, margin, margin)
            }
            GridLayoutManager(context, 2)
        }
        // With no item animator, the notifyItemChanged calls from updateTask redraw without a
        // change animation.
        binding?.recyclerView?.itemAnimator = null
        // Without an activity the adapter field is left as it was.
        activity?.also { fragmentActivity ->
            adapter = DownloadListAdapter(
                fragmentActivity,
                insType,
                layoutType,
                onItemClick = { task ->
                    context?.also { c ->
                        val tasksHolder = ObjectRef<List<TaskVO?>?>()
                        var fileList: List<TaskVO>? = adapter?.downloads

                        if (fileList != null) {
                            tasksHolder.element = fileList
                            // Completed tasks whose files are missing are left out of the preview
                            fileList = fileList.filter {
                                !(DownloadManager.getStatus(it) == StatusUtil.Status.COMPLETED && DownloadFileUtils.isTaskFilesMissing(c, it))
                            }
                            tasksHolder.element = fileList

                            // This is -1 if the clicked task was filtered out. ZenroToSource
                            // then starts at 0.
                            val index = fileList.indexOf(task)

                            activity?.also {
                                // Opens the preview on the filtered list at the position of the
                                // tapped task; nothing opens when the adapter has no downloads
                                // list.
                                ZenroToActivity.Launcher.start(
                                    it,
                                    ZenroToSource(index, tasksHolder),
                                    "History"
                                )
                            }
                        }
                    }
                },
                onItemSelect = { downloadVO ->
                    context?.also { ctx ->
                        when (downloadVO.mediaInfo?.mediaType) {
                            "photo" -> {
                                val logContext = context
                                val clickBundle = bundleOf("from" to "DownloadList")
                                if (logContext != null) {
                                    FirebaseAnalytics.getInstance(logContext).logEvent("wallpaper_btn_click", clickBundle)
                                    k_2.k("wallpaper_btn_click", clickBundle, AppLogger.logger)
                                }
                                // Photos open the wallpaper screen with the link URL, every link
                                // info and starting index 0.
                                SetPhotoWallpaperActivity.WallpaperLauncher.start(
                                    fragmentActivity,
                                    downloadVO.mediaInfo.linkUrl,
                                    downloadVO.linkInfoList,
                                    0
                                )
                            }

                            "video" -> {
                                val logContext = context
                                val clickBundle = bundleOf("from" to "DownloadList")
                                if (logContext != null) {
                                    FirebaseAnalytics.getInstance(logContext).logEvent("wallpaper_btn_click", clickBundle)
                                    k_2.k("wallpaper_btn_click", clickBundle, AppLogger.logger)
                                }
                                // Only the local file of the first link info is used; without one,
                                // nothing happens after the click is logged.
                                val src = downloadVO.linkInfoList.firstOrNull()?.localUri
                                src?.also {
                                    if (AdManager.isAdFree()) {
                                        activity?.also {
                                            RingtoneWallpaperHelper.setLiveWallpaper(
                                                Uri.parse(src), wallpaperLauncher, it
                                            )
                                        }
                                        // return@also leaves only the src?.also block, which skips
                                        // the reward path.
                                        return@also
                                    }

                                    // When isAdFree() is false, RewardManager.holder.consume()
                                    // runs first, and the dialog's SetWallpaperAction sets the
                                    // wallpaper later.
                                    RewardManager.holder.consume()

                                    val rewardDialog = RewardManager.buildRewardDialog(
                                        ctx, "set", "History",
                                        R.drawable.ic_set_wallpaper,
                                        getString(R.string.unlimited_wallpapers),
                                        getString(R.string.unlimited_wallpaper_settings),
                                        getString(R.string.watch_movie_to_set_once),
                                        SetWallpaperAction(this, src)
                                    )
                                    s_2.T(rewardDialog)
                                }
                            }
                            "audio" -> {
                                val logContext = context
                                val clickBundle = bundleOf("from" to "DownloadList")
                                if (logContext != null) {
                                    FirebaseAnalytics.getInstance(logContext).logEvent("ringtone_btn_click", clickBundle)
                                    k_2.k("ringtone_btn_click", clickBundle, AppLogger.logger)
                                }
                                val src = downloadVO.linkInfoList.firstOrNull()?.localUri
                                src?.also {
                                    // With write-settings permission the ringtone goes through
                                    // setRingtone and its own reward check. Without it, a
                                    // SystemPermissionDialog is shown with NoOpAction as its first
                                    // action and SetUrlAndOpenAction as its second.
                                    if (RingtoneWallpaperHelper.hasWriteSettingsPermission(ctx)) {
                                        setRingtone(src)
                                        return@also
                                    }

                                    activity?.also {
                                        val openAction = SetUrlAndOpenAction(it, this, src)
                                        s_2.T(SystemPermissionDialog(it, NoOpAction(), openAction))
                                    }
                                }
                            }
                        }
                    }
                },
                onCheckedChange = checkedListener
            )
        }
        // loadTasks then fills the new adapter from the current downloadsLiveData value; a null
        // value leaves it empty.
        binding?.recyclerView?.adapter = adapter
        loadTasks()
    }

    fun loadTasks() {
        setTasks(DownloadStore2.downloadsLiveData.value)
    }

    companion object {
        /** Refills the page from the current downloads. */
        @JvmStatic
        fun loadTasks(fragment: DownloadListFragment) = fragment.loadTasks()
    }
}
