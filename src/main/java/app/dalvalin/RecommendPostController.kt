/*
 * Builds and drives a three-column grid of recommended media for the activity. The init block
 * inflates the layout, gives the adapter its item, retry and footer callbacks, and registers three
 * observers that find rows by media key and redraw them. refreshState asks the timeline to load,
 * keeps the returned flag in isDownloading and then calls updateVisibility. That method uses the
 * three flags to pick which view is shown. The footer holder logs the bulk-download click and then
 * runs the bulk-download callback.
 */
package app.dalvalin

import android.view.LayoutInflater
import android.view.View
import androidx.activity.k_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.NavigationClickListener
import app.databinding.LoadingListBinding
import listeners.PersonalObservers
import logging.AppLogger
import app.personal.list.MediaListAdapter
import app.rows.registerRowListener
import app.timeline.PersonalBean
import app.ui.setOnClickAction
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import selnevia.instagram.video.downloader.photo.ig.R

class RecommendPostController(
    val activity: DalvaLinActivity,
    val onBulkDownloadClick: () -> Unit
) {
  val adapter: MediaListAdapter
  val binding: LoadingListBinding

  var taskManager: PersonalBean? = null
  var isLoading = false
  var isDownloading = false
  var isEmpty = false

  init {
    // Converts 5dp to pixels, rounded to the nearest pixel; at density 2.0 this gives (10 +
    // 0.5).toInt() = 10.
    val marginInPx = (5f * activity.resources.displayMetrics.density + 0.5f).toInt()
    adapter = MediaListAdapter(activity, AlwaysFalseSupplier, NoOpAction,
        ItemClickHandler(this), null, null,
        TaskRetryAction(this), marginInPx, customHolderFactory = FooterViewCreator(this))
    registerRowListener(RowClickListener)
    //实例化binding对象
    binding = LoadingListBinding.inflate(LayoutInflater.from(activity))
    binding.rvContent.apply {
      this.adapter = this@RecommendPostController.adapter
    }
    // Uses three columns, and the footer lookup makes the last item fill a whole row.
    binding.rvContent.layoutManager = GridLayoutManager(activity, 3).apply {
      spanSizeLookup = FooterSpanSizeLookup(this@RecommendPostController)
    }
    // Each callback takes the first adapter item whose task media key matches and skips the update
    // when none matches: the first redraws that row, the second clears the task of each listed
    // match and the third clears its selection.
    PersonalObservers(activity, {
      val items = adapter.items
      val cur = items?.firstOrNull { timelineItem ->
        val downloadTask = timelineItem.task
        val mediaInfo = downloadTask?.mediaInfo
        // When the item has no task and the argument is null, both sides are null and compare
        // equal, so the first item without a task is picked.
        mediaInfo?.key == it?.mediaInfo?.key
      }
      cur?.let { timelineItem ->
        adapter.refreshItem(timelineItem)
      }
    }, { taskList ->
      taskList.forEach { task ->
        val items = adapter.items
        val cur = items?.firstOrNull { timelineItem ->
          val downloadTask = timelineItem.task
          val mediaInfo = downloadTask?.mediaInfo
          mediaInfo?.key == task.mediaInfo.key
        }
        cur?.let { timelineItem ->
          timelineItem.task = null
          adapter.refreshItem(timelineItem)
        }
      }
    }, {
      val items = adapter.items
      val cur = items?.firstOrNull { timelineItem ->
        val downloadTask = timelineItem.task
        val mediaInfo = downloadTask?.mediaInfo
        mediaInfo?.key == it?.mediaInfo?.key
      }
      cur?.let { timelineItem ->
        AppLogger.logger.e { "downloadCompleteListener: it: $timelineItem" }
        // Unselects the finished row before it is redrawn.
        timelineItem.selected = false
        adapter.refreshItem(timelineItem)
      }
    })

    // Reload clicks go through a throttled listener with a 500 interval.
    ViewUtils.setThrottledClickListener(500, NavigationClickListener(this, 2), binding.tvReload)
  }

  fun refreshState() {
    AppLogger.logger.e(LoadDataLog())
    val timeline = taskManager?.timeline
    // Without a task manager or timeline, the flag falls back to false, which hides the progress
    // bar.
    val refresh = timeline?.load(false, false,
        LoadResultHandler(this)) ?: false
    isDownloading = refresh
    updateVisibility()
  }

  fun updateVisibility() {
    binding.run {
      // Exactly one of the four views is visible for every flag combination: isDownloading wins,
      // then isLoading, then isEmpty chooses between the empty container and the list.
      rvContent.visibility = ViewUtils.toVisibility(isDownloading.not().and(isLoading.not()).and(isEmpty.not()))
      llContainer.visibility = ViewUtils.toVisibility(isDownloading.not().and(isLoading.not()).and(isEmpty))
      llContent.visibility = ViewUtils.toVisibility(isDownloading.not() and isLoading)
      progressBar.visibility = ViewUtils.toVisibility(isDownloading)
    }
  }

  /**
   * Inner, so the footer row can reach the controller's activity and bulk-download callback.
   */
  inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
      // Logs the tap to Firebase Analytics and to a second logger, then runs the bulk-download
      // callback.
      itemView.findViewById<View>(R.id.tvBulkDownload).setOnClickAction {
        activity?.also {
          FirebaseAnalytics.getInstance(it).logEvent("download_recommend_bot_click_batch", null)
          k_2.k("download_recommend_bot_click_batch", null, AppLogger.logger)
        }
        onBulkDownloadClick.invoke()
      }
    }

  }


}
