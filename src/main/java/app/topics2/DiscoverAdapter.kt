/*
 * Shows one page per topic subtype, each page a two-column staggered grid of discover items filled
 * by a TopicsAdapter. The host sets topics, and binding a page hands its subtype to
 * DiscoverHolder.bindData. bindData starts a load through getTopicShowList with a
 * ResultListBinder, which later sets the items and switches between the grid, loading and failure
 * views. Each holder also watches the shared download LiveData to refresh item download state,
 * records the subtype as recently used once the user scrolls far enough, and opens a preview of
 * the page's items when one is tapped.
 */
package app.topics2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.k_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import logging.AppLogger
import bean.TaskVO
import app.topicdata.DiscoverItem
import app.topics.TopicsManager
import app.topics.UseSubTypeLog
import app.util3.LifecycleHolder
import app.util3.ViewUtils.setThrottledClickListener
import app.util3.toVisibleOrGone
import com.applovin.exoplayer2.l.b0_2
import com.google.firebase.analytics.FirebaseAnalytics
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView
import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView
import kotlin.math.max

/**
 * onScrollUpListener runs on every scroll step of any page's grid whose vertical delta is more
 * than 3 pixels.
 */
class DiscoverAdapter(val activity: Activity, val onScrollUpListener: () -> Unit) :
    RecyclerView.Adapter<DiscoverAdapter.DiscoverHolder>() {

    var topics: List<TopicsSubType>? = null

    /** Owns every holder's download observers; TopicsFragment destroys it with the pager's view. */
    val lifecycleOwner = LifecycleHolder()

    override fun getItemCount(): Int {
        return topics?.size ?: 0
    }

    /**
     * A null list or a position past its end leaves the holder showing whatever it was last bound
     * to.
     */
    override fun onBindViewHolder(holder: DiscoverHolder, position: Int) {
        val type = topics?.getOrNull(position)
        if (type != null) {
            holder.bindData(type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_topics_list_layout, parent, false)
        return DiscoverHolder(view)
    }

    inner class DiscoverHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * loading and loadFailed keep the last values passed to loadingState and loadFailState,
         * and bindData reapplies loadFailed when a holder is reused.
         */
        var loading = false
        var loadFailed = false
        @JvmField var currentTopic: TopicsSubType? = null

        val recyclerView: CustomRecyclerView = itemView.findViewById(R.id.rvMain)
        val failView: ExtScrollView = itemView.findViewById(R.id.scrollLoadFail)
        val reloadView: TextView = itemView.findViewById(R.id.tvReload)
        val loadingView: ExtScrollView = itemView.findViewById(R.id.scrollLoading)

        /**
         * The tapped item's index in showDataList becomes the preview's start index; an item not
         * found gives -1, which TopicPreviewSource turns into 0.
         */
        val innerAdapter = TopicsAdapter(activity) {
            currentTopic?.run {
                showDataList?.let { list ->
                    val startIndex = list.indexOf(it)
                    val previewSource = TopicPreviewSource(this@DiscoverHolder, list, startIndex)
                    currentTopic?.run {
                        id?.let {
                            // This is only reached when the topic has an id; the same event name
                            // and bundle go both to Firebase Analytics and to k_2.k.
                            val bundle = b0_2.e("type", it)
                            FirebaseAnalytics.getInstance(activity)
                                .logEvent("discover_page_item_click", bundle)
                            k_2.k("discover_page_item_click", bundle, AppLogger)
                        }
                    }
                    ZenroToActivity.Launcher.start(
                        activity, previewSource, "Discover"
                    )
                }
            }
        }

        private fun initListener() {
            // Both LiveData observers below use the adapter's owner, so they end with the pager.
            recyclerView.adapter = innerAdapter
            val mainLayoutManager = CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            // GAP_HANDLING_NONE keeps each item in the span it was first laid out in rather than
            // moving items to fill gaps.
            mainLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            recyclerView.layoutManager = mainLayoutManager
            recyclerView.setOnDetachListener {
                mainLayoutManager.detached = it
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 3) {
                        onScrollUpListener()
                    }
                    val value = IntArray(2)
                    // The array has one slot per span, matching the two columns set above.
                    mainLayoutManager.findLastVisibleItemPositions(value)

                    // Once enough items have been seen, record the topic as recently used
                    val max = max(value[0], value[1])
                    // Example: with last visible positions 5 and 9, max is 9 and the topic is
                    // recorded; the lastSubType check means this happens once per topic change,
                    // not on every scroll event.
                    if (max > 8) {
                        val subType = currentTopic
                        if (TopicsManager.lastSubType != subType) {
                            AppLogger.logDebug(UseSubTypeLog(subType))
                            TopicsManager.lastSubType = subType
                            // If currentTopic is null, lastSubType becomes null and no use time is
                            // stamped.
                            TopicsManager.lastSubType?.apply {
                                this.useTime = System.currentTimeMillis()
                                TopicsManager.subTypeCache?.putItem(this)

                                // The parent type's use time and cache entry are refreshed
                                // together with the subtype's.
                                TopicsManager.lastType?.apply {
                                    this.useTime = System.currentTimeMillis()
                                    TopicsManager.typeCache?.putItem(this)
                                }
                            }
                        }
                    }
                }

            })

            // Only the first grid item whose media id matches the selected task's media id is
            // refreshed.
            DownloadStore2.selectedTask.observe(lifecycleOwner, Observer {
                AppLogger.logDebug { "initListener: taskVO: $it" }
                val data = innerAdapter.items?.firstOrNull { discoverItem ->
                    discoverItem.getMediaId() == it?.mediaInfo?.mediaId
                }
                if (data != null) {
                    AppLogger.logDebug { "updateTaskLiveData initListener: this: $data" }
                    innerAdapter.updateDownloadState(data)
                }
            })

            DownloadStore2.tasksLiveData.observe(
                lifecycleOwner,
                Observer<List<TaskVO>> {
                    // For each task in the list, the matching item drops its downloadTask before
                    // its state is redrawn.
                    for (taskVO in it) {
                        innerAdapter.items?.firstOrNull { discoverItem ->
                            discoverItem.getMediaId() == taskVO.mediaInfo.mediaId
                        }?.also { data ->
                            data.downloadTask = null
                            innerAdapter.updateDownloadState(data)
                        }
                    }
                })

            // Taps within 500 ms of the previous one are ignored; a retry hides the failure view,
            // and the loading view shows only if getTopicShowList returns true.
            setThrottledClickListener(500, {
                currentTopic?.let { topic ->
                    loadFailState(false)
                    loadingState(
                        topic.getTopicShowList(
                            ResultListBinder(this@DiscoverHolder)
                        )
                    )
                }
            }, reloadView)
        }

        init {
            initListener()
        }

        fun loadFailState(isLoadFailed: Boolean) {
            AppLogger.logDebug { "loadFailState: isLoadFailed: $isLoadFailed" }
            loadFailed = isLoadFailed
            if (isLoadFailed) {
                recyclerView.visibility = View.GONE
                failView.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                failView.visibility = View.GONE
            }
        }

        fun loadingState(isLoading: Boolean) {
            loading = isLoading
            loadingView.visibility = isLoading.toVisibleOrGone()

            // Starting a load empties the grid.
            if (loading) {
                innerAdapter.setItems(null)
            }
        }

        inner class ResultListBinder(private val holder: DiscoverHolder) :
            Function1<List<DiscoverItem>?, Unit> {
            override fun invoke(result: List<DiscoverItem>?) {
                AppLogger.logDebug { "bindData: it: $result" }
                // A null or empty result hides the grid and shows the failure view; any other
                // result shows the grid with the new items.
                holder.loadingState(false)
                holder.innerAdapter.setItems(result)
                holder.loadFailState(result.isNullOrEmpty())
            }
        }

        fun bindData(type: TopicsSubType) {
            // The old topic's listener is cleared before the holder switches to the new topic.
            currentTopic?.clearListener()
            currentTopic = type
            val load = type.getTopicShowList(
                ResultListBinder(this)
            )
            // loadFailed is reapplied as stored, either from an earlier topic or as set by the
            // binder if it ran during the call above; the returned flag then decides whether the
            // loading view shows and the grid is emptied.
            loadFailState(loadFailed)
            loadingState(load)
        }

    }

    companion object {
        const val defaultViewType = 0
    }

}
