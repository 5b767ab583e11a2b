/*
 * Applies a finished load to RecommendPostController and stops the load-more footer. A failure
 * leaves isLoading set, so a later showContent refreshes. A null or empty list marks the screen
 * empty. The adapter gets a copy of the items and is fully redrawn before updateVisibility.
 */
package app.dalvalin

import logging.AppLogger
import app.timeline.TimelineItem

class LoadResultHandler(private val owner: RecommendPostController) : (Boolean, List<TimelineItem>?) -> Unit  {
    override fun invoke(isSuccess: Boolean, list: List<TimelineItem>?) {
        AppLogger.e(BindDataLog(list, isSuccess))
        val adapter = owner.adapter
        adapter.setLoadingMore(false)
        owner.isDownloading = false
        owner.isLoading = isSuccess.not()
        owner.isEmpty = list.isNullOrEmpty()
        adapter.items = list?.let { ArrayList(it) }
        adapter.notifyDataSetChanged()
        owner.updateVisibility()
    }
}
