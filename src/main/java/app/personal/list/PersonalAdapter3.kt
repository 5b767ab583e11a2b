/*
 * Shows each InsMediaLink as a page that holds its own pull-to-refresh grid of stories, driven by
 * a nested PersonalAdapter2. Binding a holder stores the link and calls loadData. loadData asks
 * the dataSource's storyLoader for that link's stories, either reusing a loaded StoryRequest or
 * fetching on App.executor, and applies the result on the main thread. Each holder also wires taps
 * to the preview screen, long presses to drag selection, download requests to the activity's view
 * model and DownloadManager, and task observers to per-row refreshes. Drag selection finds rows
 * through the inner adapter's holders.
 */
package app.personal.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import app.dragselect.DragSelectCallback
import app.dragselect.DragSelectTouchListener
import app.insta.model.InsMediaLink
import app.timeline.PersonalBean
import app.timeline.StoryItem
import app.util3.runOnMainThread
import app.util3.setThrottledClickListener
import app.util3.toVisibleOrGone
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import download2.DownloadManager
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import listeners.PersonalObservers
import media.MediaDownloadHelper
import logging.AppLogger
import bean.TaskVO

/**
 * checkChooseIntercept and chooseChangedListener are handed unchanged to every nested
 * PersonalAdapter2. loadCallback runs on each refreshState call, so it fires both when a load
 * starts and when it ends.
 */
class PersonalAdapter3(
    val activity: PersonalActivity,
    val checkChooseIntercept: () -> Boolean,
    val chooseChangedListener: () -> Unit,
    val loadCallback: (() -> Unit)?,
) : RecyclerView.Adapter<PersonalAdapter3.PersonalViewHolder>() {

    companion object {
        const val ITEM_TYPE = 0
    }

    /**
     * Holders are added on bind and removed on recycle; being a set, a holder bound again stays a
     * single entry.
     */
    val holders = HashSet<PersonalViewHolder>()

    /**
     * Null and empty both give zero pages.
     */
    var items: ArrayList<InsMediaLink>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PersonalViewHolder, position: Int) {
        holders.add(holder)
        // getOrNull gives null for a position past the list, and then the holder keeps its
        // previous item and nothing loads.
        val item = items?.getOrNull(position)
        if (item != null) {
            holder.item = item
            // A non-refresh load may reuse stories already loaded in the loader's request for this
            // item.
            holder.loadData(false)
            holder.adapter.refreshAllHolders()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalViewHolder {
        val context = parent.context
        val tempInflater = LayoutInflater.from(context)
        val binder = RefreshListBinding.inflate(tempInflater, parent, false)
        return PersonalViewHolder(binder)
    }

    override fun onViewRecycled(holder: PersonalViewHolder) {
        super.onViewRecycled(holder)
        holders.remove(holder)
    }

    /**
     * loadData takes its storyLoader from here; with no loader it starts no request.
     */
    var dataSource: PersonalBean? = null

    inner class PersonalViewHolder(val binding: RefreshListBinding) : RecyclerView.ViewHolder(binding.root) {

        var item: InsMediaLink? = null
        val adapter: PersonalAdapter2
        val selectionTracker: DragSelectTouchListener?
        init {
            // The four lambdas, in order: open the preview on tap; begin drag selection at a
            // position with refresh disabled; end selection; queue and start a download for one
            // TaskVO.
            adapter = PersonalAdapter2(
                activity,
                checkChooseIntercept,
                chooseChangedListener,
                {
                    val params = activity.analyticsBundle
                    FirebaseAnalytics.getInstance(activity).logEvent("personal_click_item", params)
                    k_2.k("personal_click_item", params, AppLogger)
                    val list = adapter.items
                    if (list != null) {
                        // indexOf gives -1 when the tapped story is not in the list, and
                        // PersonalPreviewProvider maps -1 to start index 0.
                        val index = list.indexOf(it)
                        ZenroToActivity.start(
                            activity,
                            PersonalPreviewProvider(
                                this@PersonalAdapter3,
                                list,
                                index,
                            ),
                            "Personal"
                        )
                    }
                },
                {
                    // Pull-to-refresh is off during the drag so the gesture is not read as a
                    // swipe; onDragEnd turns it back on.
                    binding.refreshLayout.isEnabled = false
                    selectionTracker?.startDragSelection(it, true)
                },
                {
                    selectionTracker?.startDragSelection(-1, false)
                },
                {
                    val viewModel = activity.viewModel
                    // addTasks takes a set, so the single task is wrapped in a one-element
                    // HashSet.
                    val tasks = HashSet<TaskVO>()
                    tasks.add(it)
                    viewModel.addTasks(tasks)
                    DownloadManager.getInstance(activity).startDownload(it, MediaDownloadHelper.createDownloadInfo(it))
                }
            )
            binding.recyclerView.adapter = adapter
            // Three columns, and the last adapter position spans all three: with itemCount 10,
            // position 9 gets span 3 and sits on its own full row.
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 3).apply {
                spanSizeLookup = object :GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == adapter.itemCount - 1) {
                            3
                        } else {
                            1
                        }
                    }

                }
            }

            binding.refreshLayout.apply {
                this.isEnabled = true
                setColorSchemeColors(
                    ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
                )
                // Swipe refresh goes through loadData(true), so the 10-second limit applies.
                setOnRefreshListener {
                    loadData(true)
                }
            }

            // Each observer matches a TaskVO to a row by mediaInfo id and acts on the first match
            // only. The first redraws the row, the second clears the task of each matched row in a
            // list, and the third unselects the row.
            PersonalObservers(activity, {
                adapter.items?.let { list ->
                    list.firstOrNull {
                        it2 ->
                        it2.task?.mediaInfo?.id == it?.mediaInfo?.id
                    }?.let {
                        adapter.refreshItem(it)
                    }
                }
            }, {
                it.forEach {
                    adapter.items?.let { list ->
                        list.firstOrNull {
                                it2 ->
                            it2.task?.mediaInfo?.id == it.mediaInfo.id
                        }?.let {
                            it.task = null
                            adapter.refreshItem(it)
                        }
                    }
                }
            }, {
                adapter.items?.let { list ->
                    list.firstOrNull {
                            it2 ->
                        it2.task?.mediaInfo?.id == it?.mediaInfo?.id
                    }?.let {
                        it.isSelected = false
                        adapter.refreshItem(it)
                    }
                }
            })

            // Reload clicks are throttled to one per 500 ms and force a refresh load, which is
            // also subject to the 10-second limit.
            setThrottledClickListener(500, {
                loadData(true)
            }, binding.tvReload)

            val dragSelectCallback = object : DragSelectCallback {
                // A position is selectable only when it is inside the list, a bound holder shows
                // that item, and the item is neither completed nor running in DownloadManager.
                // Rows with no bound holder return false.
                override fun isSelectable(position: Int): Boolean {
                    adapter.items?.let { list ->
                        if (position < list.size) {
                            val item = list[position]
                            adapter.holders.firstOrNull {
                                it.item == item
                            }?.let { holder ->
                                val holderItem = holder.item
                                if (holderItem == null || holderItem.isCompleted ||
                                    DownloadManager.getStatus(holderItem.task) == StatusUtil.Status.RUNNING
                                ) {
                                    return false
                                }
                                return true
                            }
                            return false
                        }
                    }
                    return false
                }

                override fun onDragEnd() {
                    binding.refreshLayout.isEnabled = true
                }

                // Selection is read from selectedItems rather than from holders, so rows that are
                // not on screen report their state too.
                override fun isSelected(position: Int): Boolean {
                    adapter.items?.let { list ->
                        if (position < list.size) {
                            val item = list[position]
                            return adapter.selectedItems.contains(item)
                        }
                    }
                    return false
                }

                // Only bound holders are toggled; an item with no holder is left as it is.
                override fun setSelected(position: Int, isSelected: Boolean) {
                    adapter.items?.let {  list ->
                        if (position < list.size) {
                            val item = list[position]
                            val holder = adapter.holders.firstOrNull {
                                it.item == item
                            }
                            holder?.toggleSelect(isSelected)
                        }
                    }
                }
            }

            // The callbacks above read selectionTracker only when they fire, so it can be assigned
            // last in init.
            selectionTracker = DragSelectTouchListener.Factory.create(activity, dragSelectCallback).also {
                binding.recyclerView.addOnItemTouchListener(it)
            }
        }

        /**
         * refreshState turns isLoading, isLoadFailed and isEmpty into the visibility of the grid,
         * the empty header, the error layout and the loading bar.
         */
        var isLoading = false
        private var loadingItem: InsMediaLink? = null
        var isLoadFailed = false
        var isEmpty = false

        /**
         * Time in ms of the last refresh that was let through.
         */
        var lastRefreshTime = 0L

        fun loadData(isRefresh: Boolean) {
            if (isRefresh) {
                val now = System.currentTimeMillis()
                // A refresh within 10 s of the last accepted one is dropped. With the last at
                // 20000 ms, a pull at 25000 gives 5000 < 10000, so the spinner is hidden after 1 s
                // and nothing loads.
                if (now - lastRefreshTime < 10000L) {
                    binding.refreshLayout.postDelayed({
                        binding.refreshLayout.isRefreshing = false
                    }, 1000)
                    return
                } else {
                    lastRefreshTime = now
                }
            }
            // Only one load per bound item runs at a time; onResult clears the flag on the main
            // thread.
            if (isLoading && loadingItem == item) {
                return
            }
            isLoading = true
            loadingItem = item
            AppLogger.d { "loadData: insHighlightNode: $item" }
            // id keeps the item from call time, so onResult can tell whether the holder was
            // rebound in the meantime.
            val id = item
            if (id != null) {
                val loader = dataSource?.storyLoader
                if (loader != null) {
                    val onResult: (Boolean, List<StoryItem>?) -> Unit = { isSuccess, list ->
                        AppLogger.d { "bindData: isSuccess: $isSuccess, list: $list" }
                        runOnMainThread {
                            // A result for an item that is no longer bound here is dropped,
                            // leaving the new item's state alone.
                            if (item != id) {
                                return@runOnMainThread
                            }
                            if (isRefresh) {
                                adapter.refreshAllHolders()
                                chooseChangedListener()
                            }
                            binding.refreshLayout.isRefreshing = false
                            AppLogger.d { "finishLoadMore" }
                            adapter.loadingMore = false
                            adapter.footerHolder?.let { footer ->
                                AppLogger.d { "finishLoadMore: isLoadingMore: ${adapter.loadingMore}" }
                                footer.progressBar.visibility = toVisibleOrGone(adapter.loadingMore)
                            }
                            isLoading = false
                            isLoadFailed = !isSuccess
                            isEmpty = list == null || list.isEmpty()
                            // The stories are copied into a new ArrayList, so the inner adapter
                            // holds its own list.
                            adapter.items = if (list != null) ArrayList(list) else null
                            adapter.notifyDataSetChanged()
                            refreshState(false)
                        }
                    }
                    val request = PersonalBean.StoryRequest()
                    request.callback = onResult
                    // The earlier request is read before it is replaced, so its loaded stories can
                    // still be reused.
                    val cached = loader.requests[id]
                    loader.requests[id] = request
                    // Reuse the stories already loaded for this node
                    if (!isRefresh && cached != null && cached.isLoaded && !cached.stories.isNullOrEmpty()) {
                        onResult(true, cached.stories)
                    } else {
                        // The fetch runs on App.executor. A null or empty url reports null stories
                        // at once on the calling thread.
                        val url = id.url
                        val onLoaded: (List<StoryItem>?) -> Unit = { stories ->
                            loader.onStoriesLoaded(id, stories)
                        }
                        if (!url.isNullOrEmpty()) {
                            App.executor.execute {
                                onLoaded(loader.fetchStories(url))
                            }
                        } else {
                            onLoaded(null)
                        }
                    }
                }
            }
            // This runs right after the load starts. On refresh the grid stays visible under the
            // spinner, and the loading bar stays hidden.
            refreshState(isRefresh)
        }

        fun refreshState(isRefresh: Boolean) {
            loadCallback?.invoke()
            AppLogger.d { "refreshState: name: ${dataSource?.userName}, isRefreshing: $isRefresh , isLoading: $isLoading, isLoadFailed: $isLoadFailed, isEmpty: $isEmpty" }
            // On a first load, isLoading is true and isRefresh is false, so only loadingBar shows.
            // After a successful load with stories, isLoading is false and only recyclerView
            // shows.
            binding.recyclerView.visibility = toVisibleOrGone((isRefresh || !isLoading) && !isLoadFailed && !isEmpty)
            binding.headerLayout.visibility = toVisibleOrGone(!isLoading && !isLoadFailed && isEmpty)
            binding.contentLayout.visibility = toVisibleOrGone(!isLoading && isLoadFailed)
            binding.loadingBar.visibility = toVisibleOrGone(!isRefresh && isLoading)
        }

    }

}
