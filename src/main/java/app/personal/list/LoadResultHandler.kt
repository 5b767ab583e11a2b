/*
 * Receives a timeline load's outcome and writes it into the holder's flags, adapter and visible
 * views.
 */
package app.personal.list

import logging.AppLogger
import app.timeline.TimelineItem

class LoadResultHandler(
    private val holder: PersonalViewHolder,
    private val isRefresh: Boolean
) : Function2<Boolean, List<TimelineItem>?, Unit> {

    private fun bindData(
        isSuccess: Boolean,
        list: List<TimelineItem>?
    ) {
        AppLogger.instance.e(BindDataLogMessage(list, isSuccess))
        // After a refresh, the selection is cleared and chooseChangedListener is told, since the
        // whole item list is replaced below.
        if (isRefresh) {
            holder.run {
                clearSelection()
                chooseChangedListener()
            }
        }
        holder.binding.refreshLayout.isRefreshing = false
        holder.adapter.run {
            setLoadingMore(false)
            holder.isLoading = false
            holder.isError = !isSuccess
            // A null list counts as empty and leaves the adapter with no items; otherwise the
            // adapter gets a new ArrayList copy of the list.
            holder.isEmpty = list == null || list.isEmpty()
            holder.adapter.items = list?.run { ArrayList(list) }
            holder.adapter.notifyDataSetChanged()
            holder.updateVisibility()
        }
    }

    override fun invoke(
        isSuccess: Boolean,
        list: List<TimelineItem>?
    ) {
        bindData(isSuccess, list)
    }
}
