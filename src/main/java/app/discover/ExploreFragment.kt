/*
 * Shows the explore feed as a two-column staggered grid of ExploreShowData rows and keeps a
 * download task attached to each row. Loads go through SoldeDex.fetchCachedItems, whose result is
 * posted to the main handler as a task that gets this fragment and updates items through its
 * public names. isLoading blocks overlapping loads. setLoadingMore keeps a single loading row at
 * the end of items. updateAdapter must follow any change, because the adapter only sees copies of
 * items. When the view is rebuilt, onViewCreated restores the saved loading and failure flags, so
 * state set while no view existed still shows.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.ScrollBindingBase
import interstitial.AdManager
import app.home.HomeViewModel
import app.parse2.SoldeDex
import app.runnable.ImagePreviewTask
import timeline.TimelineMapper
import app.ui4.ActionClickListener
import app.util.links.InstagramUrls
import app.util3.ViewUtils
import download2.DownloadStore2
import explore.ExploreAdapter
import explore.ExploreShowData
import runnables.ReloadExploreRunnable
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager
import logging.AppLogger
import bean.TaskVO

class ExploreFragment(
    private val viewModel: HomeViewModel,
    val onRefresh: () -> Unit,
    private val onSizeChanged: (Boolean) -> Unit,
    private val onShowEmpty: (Boolean) -> Unit
) : TopicFragment(1) {

    private var binding: ScrollBindingBase? = null
    var layoutManager: CustomStaggeredGridLayoutManager? = null
    var adapter: ExploreAdapter? = null
    /**
     * Kept apart from the view so onViewCreated can show the error view again after the binding is
     * rebuilt.
     */
    private var isLoadFailed = false
    /**
     * Public so other code can clear it. Nothing in this class sets it back to false, so until
     * something does, both loadMoreData and reloadExploreData return at once.
     */
    var isLoading = false
    private var isLoadingMore = false
    val pageSize = 1
    @JvmField
    val items = arrayListOf<ExploreShowData>()
    val itemKeys = HashSet<String>()

    /**
     * The load-more result task (ImagePreviewTask) reaches the list through these names: the size
     * callback, the set of loaded keys, the loading row and the adapter update.
     */
    @JvmField
    val onResult: (Boolean) -> Unit = onSizeChanged

    /**
     * Same HashSet instance as itemKeys, not a copy, so keys added under either name are seen
     * under both.
     */
    @JvmField
    val loadedKeys: HashSet<String> = itemKeys

    fun showLoading(isLoad: Boolean) = setLoadingMore(isLoad)

    fun updateList() = updateAdapter()

    // Collects the download tasks of the loaded items, creating the missing ones on the way.
    fun collectDisplayItems(): ArrayList<TaskVO> {
        val list = ArrayList<TaskVO>()
        for (item in items) {
            if (item.task == null) {
                val data = item.data
                if (data != null) {
                    val url = item.getSourceUrl()
                    if (url != null) {
                        // An existing task for the same URL is reused before a new one is built
                        // from the post data, so one media item is not tracked twice.
                        item.task = AdManager.findMediaTask(App.instance, url)
                        if (item.task == null) {
                            item.task = TimelineMapper.buildMedia(url, data)
                        }
                        item.task?.tag = "explore"
                        item.task?.let { task ->
                            val bundle = Bundle()
                            val hashTags = SoldeDex.extractHashTags(3, data.basicInfo?.caption)
                            val nodes = data.nodes
                            // Only a single-node video post counts as "video"; a post of three
                            // video nodes is logged as "photo".
                            bundle.putString(
                                "type",
                                if (nodes != null && nodes.size == 1 && nodes[0].isVideo) "video" else "photo"
                            )
                            val sourceUrl = item.getSourceUrl()
                            val from = if (InstagramUrls.isPost(sourceUrl)) {
                                "post"
                            } else if (InstagramUrls.isReel(sourceUrl)) {
                                "reel"
                            } else if (InstagramUrls.isStory(sourceUrl)) {
                                "story"
                            } else {
                                "unknown"
                            }
                            bundle.putString("from", from)
                            bundle.putString("star", item.getSizeText())
                            // The species key is only added when the hashtag text is non-empty; a
                            // null or empty result omits it.
                            if (hashTags != null && hashTags.length > 0) {
                                bundle.putString("species", hashTags)
                            }
                            task.extras = bundle
                        }
                        item.task?.let {
                            // A missing starCount becomes 0.
                            it.lastUpdate = data.basicInfo?.starCount ?: 0L
                        }
                    }
                }
            }
            item.task?.let { list.add(it) }
        }
        return list
    }

    override fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Swaps which view is visible: on failure the scroll view replaces the grid, otherwise the
     * grid comes back and the scroll view is hidden.
     */
    fun setLoadFailed(isFailed: Boolean) {
        AppLogger.instance.log { "loadFailState: isLoadFailed: $isFailed" }
        isLoadFailed = isFailed
        if (isLoadFailed) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.scrollView?.visibility = View.VISIBLE
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.scrollView?.visibility = View.GONE
        }
    }

    /**
     * Removes the first loading row and adds a new one at the end only when loading, so the
     * loading row stays last even after new rows are added. Changes only items; updateAdapter must
     * be called for the grid to show it.
     */
    fun setLoadingMore(isLoad: Boolean) {
        AppLogger.instance.log { "refreshLoad: isLoad: $isLoad" }
        isLoadingMore = isLoad
        val loadItem = items.firstOrNull { it.isLoad }
        loadItem?.let { items.remove(it) }
        if (isLoadingMore) {
            items.add(ExploreShowData(null, true))
        }
    }

    fun updateAdapter() {
        // Passes a new ArrayList each time, so later changes to items do not alter the list the
        // adapter already holds.
        adapter?.submitList(ArrayList(items))
    }

    fun loadMoreData(onEnd: (() -> Unit)?) {
        AppLogger.instance.log { "loadMoreData: isLoading: $isLoading" }
        if (isLoading) {
            return
        }
        isLoading = true
        // The loading row is shown before the fetch starts, so the spinner appears at once.
        setLoadingMore(true)
        updateAdapter()
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("home_explore_load_more", null)
            AppLogger.instance.log { "home_explore_load_more" }
        }
        SoldeDex.fetchCachedItems({ list ->
            AppLogger.instance.log { "loadMoreData: end list: $list" }
            // If App.instance or its handler is null, the result is dropped and isLoading stays
            // true.
            App.instance?.handler?.post(ImagePreviewTask(2, this, list, onEnd))
        }, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
                DataBindingUtil.
                inflate(inflater, R.layout.fragment_content_explore,
                container, false)
        binding?.also {
            it.presenter = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    /**
     * Does not call super and writes nothing, so no fragment state is saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.also { recyclerView ->
            context?.also { context ->
                adapter = ExploreAdapter(context, ExploreClickHandler(this))
                recyclerView.run {
                    adapter = this@ExploreFragment.adapter
                    val layoutManager = CustomStaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                    )

                    this@ExploreFragment.layoutManager = layoutManager
                        .also {
                            // GAP_HANDLING_NONE stops the layout manager from moving items between
                            // columns to fill gaps.
                            it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                        }
                    setLayoutManager(layoutManager)

                    setOnDetachListener(ScrollEnabledSetter(layoutManager))
                }
                // Replays the state kept across view rebuilds: list contents, loading row and
                // failure view.
                updateAdapter()
                AppLogger.instance.log(LoadStateLogger(this))
                setLoadingMore(isLoadingMore)
                setLoadFailed(isLoadFailed)

            }
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // registered twice on the same view.
        binding?.recyclerView?.addOnScrollListener(LoadMoreScrollListener(this))
        DownloadStore2.selectedTask.observe(viewLifecycleOwner, ItemSelectionHandler(this))
        DownloadStore2.tasksLiveData
            .observe(
                viewLifecycleOwner,
                ResetMatchingItemsHandler(this)
            )

        binding?.emptyTextView?.let {
            // Clicks on the empty-state text are throttled to one per 500 ms.
            ViewUtils.setThrottledClickListener(
                500,
                ActionClickListener(this, 12),
                it
            )
        }
    }

    fun reloadExploreData(isClearData: Boolean) {
        AppLogger.instance.log { "reloadExploreData: isClearData: $isClearData, isLoading: $isLoading" }
        if (isLoading) {
            return
        }
        // The size callback gets the count from before the loading row is added: items holding
        // only a loading row (size 1) gives false.
        onSizeChanged(items.size > 1)
        isLoading = true
        setLoadingMore(true)
        updateAdapter()
        // Clears any shown failure before the new fetch, so the grid is visible while it loads.
        setLoadFailed(false)
        SoldeDex
            .fetchCachedItems({
                // isClearData is passed on to fetchCachedItems, and the result goes to the main
                // handler the same way as in loadMoreData.
                App.instance?.handler?.post(ReloadExploreRunnable(12,
                    this@ExploreFragment, it)) }, isClearData)
    }
}
