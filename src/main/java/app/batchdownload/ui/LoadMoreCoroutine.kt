/*
 * Fetches the next page of timeline nodes for a BatchDownloadActivity and appends the new ones as
 * BatchBean rows. The fetch runs in the caller's coroutine context; list edits and the adapter
 * refresh then run on the main thread.
 */
package app.batchdownload.ui

import interstitial.AdManager as DownloadHelper
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载更多
 */
internal suspend fun loadMoreCoroutine(activity: BatchDownloadActivity) {
    val result = activity.loadTimelineResult()
    withContext(Dispatchers.Main) {
        // Only code 2000 with a non-null node list adds rows; any other outcome still refreshes
        // the adapter and the refresh layout below.
        if (result != null && result.code == 2000) {
            val data = result.data
            if (data != null) {
                val nodes = data.nodes
                if (nodes != null) {
                    for (node in nodes) {
                        //解析加载更多数据，确定是否需要添加新数据
                        if (!activity.containsNode(node, activity.batchItems)) {
                            val taskVO = DownloadHelper.findMediaTask(
                                activity, node.title
                            )
                            val batch = BatchBean(
                                node, taskVO, activity is MySavedMediaActivity
                            )

                            val binding = activity.binding
                            // New rows follow the current multi-select mode, and show no checkbox
                            // when binding or state is missing.
                            batch.isShowCheckBox = binding?.viewModel?.enabledState?.value ?: false
                            activity.batchItems.add(batch)
                        }
                    }
                }
            }
        }

        //根据解析的结果刷新页面
        activity.adapter.updateItems(activity.batchItems)
        activity.binding?.refreshLayout?.h()
    }
}
