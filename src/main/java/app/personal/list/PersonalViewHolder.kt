/*
 * Shows a personal timeline's media as a pull-to-refresh grid, with drag multi-select and per-item
 * downloads. The init block wires up the adapter, grid layout, refresh control, task observers,
 * drag-select listener and scroll listener, then calls setDataSource. loadData asks the current
 * timeline to load and hands it a LoadResultHandler. That handler later writes isLoading, isError,
 * isEmpty and the adapter items back into this holder. updateVisibility turns those three flags
 * into which one of four views is shown, and it runs after every load request and every result.
 */
package app.personal.list

import android.widget.TextView
import androidx.activity.k_2
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import app.dragselect.DragSelectCallback
import app.dragselect.DragSelectTouchListener
import listeners.PersonalObservers
import logging.AppLogger
import media.MediaDownloadHelper
import bean.TaskVO
import app.timeline.PersonalBean
import app.util3.ViewUtils
import com.applovin.exoplayer2.a.l0_2
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import androidx.core.content.ContextCompat
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalViewHolder(
    private val activity: PersonalActivity,
    val binding: RefreshListBinding,
    private val checkChooseIntercept: () -> Boolean,
    val chooseChangedListener: () -> Unit,
    private val dataChangedListener: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These flags are written by loadData and LoadResultHandler and read by updateVisibility; the
     * scroll listener also checks isLoading to hold off load-more.
     */
    var isError = false
    var isLoading = false
    var isEmpty = false

    /**
     * The JVM setter is renamed because setDataSource(PersonalBean?) below would otherwise clash
     * with the generated setter's signature.
     */
    @set:JvmName("setDataSourceValue")
    var dataSource: PersonalBean? = null

    /**
     * Time in ms of the last refresh that went through; starting at 0 lets the first refresh pass
     * the 10-second check.
     */
    private var lastLoadTime: Long = 0

    /**
     * How many positions before the end of the entries the scroll listener starts loading more.
     */
    private val preloadThreshold = 1
    val adapter: MediaListAdapter
    private val selectionTouchListener: DragSelectTouchListener?

    init {
        val recyclerView = binding.recyclerView
        adapter =
                MediaListAdapter(activity, checkChooseIntercept, chooseChangedListener, {
                    // A click logs an analytics event, then opens the preview at the item's place
                    // in the timeline entries; if the item is missing, indexOf gives -1, which
                    // PreviewDataSource maps to a start of 0.
                    val analyticsBundle = activity.analyticsBundle
                    val firbaseAnalytics = FirebaseAnalytics.getInstance(
                            activity
                    )
                    firbaseAnalytics.logEvent("personal_click_item", analyticsBundle)
                    k_2.k(
                            "personal_click_item",
                            analyticsBundle, AppLogger.instance
                    )
                    dataSource?.timeline?.entries?.let { timeline ->
                        val indexOf = timeline.indexOf(it)
                        val dataSource = PreviewDataSource(
                                this,
                                timeline,
                                indexOf
                        )
                        ZenroToActivity.Launcher.start(
                                activity,
                                dataSource, "Personal"
                        )
                    }
                }, { selection ->
                    binding.refreshLayout.isEnabled = false
                    // Pull-to-refresh was just turned off so its gesture cannot compete with the
                    // drag; onDragEnd turns it back on.
                    selectionTouchListener?.startDragSelection(
                            selection, true
                    )
                }, {
                    selectionTouchListener?.startDragSelection(
                            -1,
                            false
                    )
                }, { task: TaskVO ->
                    val downloadManager = DownloadManager.getInstance(
                            activity
                    )
                    // The download starts first, and the task is then registered with the view
                    // model as a one-element set.
                    downloadManager.startDownload(task, MediaDownloadHelper.buildFileName(task))
                    activity.viewModel.addTasks(hashSetOf(task))
                }, selectMode = true)
        recyclerView.adapter = adapter

        val gridLayoutManager =
            GridLayoutManager(activity, 3).apply {
                spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // The last item spans the whole row
                    override fun getSpanSize(position: Int): Int {
                        // itemCount is read on each call, so the full-width cell follows the list
                        // as it grows; for example, with 10 items, position 9 gets all 3 spans.
                        return if (position == adapter.itemCount - 1) {
                            3
                        } else {
                            1
                        }
                    }
                }
            }
        recyclerView.setLayoutManager(gridLayoutManager)

        binding.refreshLayout.apply {
            // Pull-to-refresh starts enabled; drag selection disables it only for the length of a
            // drag.
            isEnabled = true
            setColorSchemeColors(
                    ContextCompat.getColor(
                            Utils.getApp(),
                            R.color.colorAccent
                    )
            )
            setOnRefreshListener(l0_2(this@PersonalViewHolder, 9))
        }

        // Each observer finds the affected item by its task's mediaInfo key and redraws just that
        // item; only the first match in the adapter's items is updated.
        PersonalObservers(activity, onTaskUpdated = { task ->
            adapter.items?.let {
                val find = it.find { v -> v.task?.mediaInfo?.key == task?.mediaInfo?.key }
                find?.let { v ->
                    AppLogger.instance.e(UpdateLogMessage(v))
                    adapter.refreshItem(v)
                }
            }
        }, onTasksUpdated = {
            it.forEach { v ->
                adapter.items?.let { f ->
                    val find = f.find { e -> e.task?.mediaInfo?.key == v.mediaInfo.key }
                    // The matched item's task reference is dropped before the item is redrawn.
                    find?.let { e ->
                        e.task = null
                        adapter.refreshItem(e)
                    }
                }
            }
        }, onDownloadCompleted = { task ->
            adapter.items?.let { f ->
                val find = f.find { e -> e.task?.mediaInfo?.key == task?.mediaInfo?.key }
                // A completed download unmarks the item before it is redrawn.
                find?.let { e ->
                    e.selected = false
                    adapter.refreshItem(e)
                }
            }
        })

        val reloadView: TextView = binding.tvReload
        // The reload view runs loadData with default flags, so it is neither a refresh nor a
        // load-more.
        ViewUtils.setThrottledClickListener(500, { loadData() }, reloadView)

        val dragSelectTouchListener = DragSelectTouchListener.create(
                activity,
                object : DragSelectCallback {
                    // A selection change only reaches an item whose view holder is currently
                    // bound; an index past the end, or an item without a bound holder, is ignored.
                    override fun setSelected(selection: Int, selected0: Boolean) {
                        adapter.items?.run {
                            if (!(selection < size)) return
                            val item = this[selection]
                            val firstOrNull =
                                    adapter.boundHolders.firstOrNull { it.item == item }
                            firstOrNull?.toggleSelection(selected0)
                        }
                    }

                    // A null item list or an out-of-range index reads as not selected; the == true
                    // turns the nullable result into false.
                    override fun isSelected(selection: Int): Boolean {
                        return adapter.items?.let {
                            if (selection < it.size) {
                                it[selection] in adapter.selectedItems
                            } else {
                                false
                            }
                        } == true
                    }

                    // An item is selectable only while it is bound, in select mode, not completed
                    // and not running a download; any null in the chain yields false.
                    override fun isSelectable(selection: Int): Boolean {
                        return adapter.items?.let {
                            if (selection < it.size) {
                                val item = it[selection]
                                val firstOrNull =
                                        adapter.boundHolders.firstOrNull { it.item == item }
                                firstOrNull?.item?.run {
                                    adapter.selectMode && !isCompleted() &&
                                            DownloadManager.getStatus(this.task) != StatusUtil.Status.RUNNING
                                }
                            } else {
                                false
                            }
                        } == true
                    }

                    override fun onDragEnd() {
                        this@PersonalViewHolder.binding.refreshLayout.isEnabled = true
                    }
                })
        recyclerView.addOnItemTouchListener(dragSelectTouchListener)
        // The adapter callbacks created above reach this listener through the property with ?., so
        // before this assignment they do nothing.
        this.selectionTouchListener = dragSelectTouchListener

        val loadMoreListener =
            LoadMoreListener(
                    gridLayoutManager,
                    this
            )
        recyclerView.addOnScrollListener(loadMoreListener)

        // dataSource is still null here, so this call finds no timeline: result is false,
        // isLoading stays false, and with all flags false updateVisibility shows the empty list.
        setDataSource(dataSource)
    }

    /**
     * Checked on every scroll callback; it asks for more once the last visible position is within
     * preloadThreshold of the timeline's entry count.
     */
    private class LoadMoreListener(
        private val gridLayoutManager: GridLayoutManager,
        private val holder: PersonalViewHolder
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            val lastPosition = gridLayoutManager.findLastVisibleItemPosition()
            val size = holder.dataSource?.timeline?.entries?.size ?: 0
            // Example: with 30 entries and a threshold of 1, it fires when position 29 is the last
            // visible (30 <= 30) but not at 28 (30 <= 29 fails); lists of 0 or 1 entries never
            // fire. The size comes from the timeline, not the adapter.
            val needLoadMore =
                    !holder.isLoading && size <= lastPosition + holder.preloadThreshold &&
                            size > 1
            if (needLoadMore) {
                // The loading-more state is switched on before the request; LoadResultHandler
                // switches it off when the result arrives.
                holder.adapter.setLoadingMore(true)
                holder.loadData(
                    isLoadMore = true
                )
            }
        }
    }

    /**
     * Starts a timeline load; the outcome arrives later through LoadResultHandler, which records
     * success, emptiness and items.
     */
    fun loadData(
        isRefresh: Boolean = false,
        isLoadMore: Boolean = false
    ) {
        AppLogger.instance.e(LoadDataLogMessage(isRefresh, isLoadMore))

        if (isRefresh) {
            // A refresh within 10 seconds of the last one is not reloaded
            val currentTime = System.currentTimeMillis()
            // Example: a refresh 4 s after the last accepted one posts a task delayed by 1 s and
            // returns without loading; one at 12 s goes through and resets lastLoadTime. Skipped
            // refreshes leave the timestamp unchanged.
            if (currentTime - lastLoadTime < 10000L) {
                binding.refreshLayout.postDelayed(
                    r_2(this, 5),
                    1000L
                )
                return
            }
            lastLoadTime = currentTime
        }

        val timeline = this.dataSource?.timeline
        // Without a data source or timeline, the result is false.
        val result = timeline?.load(isRefresh, isLoadMore, LoadResultHandler(this, isRefresh))
                ?: false

        // Only a plain load that the timeline reported true sets isLoading; refresh and load-more
        // leave it false, so the full-screen loading bar is not shown for them.
        isLoading = !isRefresh && !isLoadMore && result
        updateVisibility()
    }

    fun setDataSource(dataSource: PersonalBean?) {
        // Clears the outgoing timeline's callback before switching, then loads the new source and
        // drops any selection carried over from the old one.
        this.dataSource?.timeline?.callback = null
        this.dataSource = dataSource
        loadData()
        clearSelection()
    }

    /**
     * Calls dataChangedListener first, then shows exactly one view: the loading bar while loading,
     * else the error layout on error, else the header when empty, else the list. Error outranks
     * empty, so a failed null result shows the error layout.
     */
    fun updateVisibility() {
        dataChangedListener?.invoke()
        binding.apply {
            recyclerView.visibility = ViewUtils.toVisibleOrGone(!isLoading && !isError && !isEmpty)
            headerLayout.visibility = ViewUtils.toVisibleOrGone(!isLoading && !isError && isEmpty)
            contentLayout.visibility = ViewUtils.toVisibleOrGone(!isLoading && isError)
            loadingBar.visibility = ViewUtils.toVisibleOrGone(isLoading)
        }
    }

    /**
     * Empties the adapter's selection set and redraws each currently bound holder from its own
     * item, so visible cells reflect the cleared selection.
     */
    fun clearSelection() {
        adapter.run {
            selectedItems.clear()
            boundHolders.run {
                forEach {
                    it.refreshDataState(it.item)
                }
            }
        }
    }
}
