/*
 * Fetches the next timeline page on the calling dispatcher, then on the main thread maps each node
 * into a BatchBean appended to the fragment's batches.
 */
package app.ui3

import selnevia.instagram.video.downloader.photo.data.BatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeline.TimelineMapper

internal suspend fun PersonalFeedFragment.loadMoreCoroutine() {
    val result = fetchTimeline()
    withContext(Dispatchers.Main) {
        if (result != null && result.code == 2000) {
            result.data?.nodes?.forEach {
                val resolved = TimelineMapper.resolveMedia(context = context, timeLineDataNode = it)
                val bean = BatchBean(item = it, items = resolved)
                // New items copy the view model's current checkbox state, falling back to false
                // when the binding or value is null.
                bean.isShowCheckBox = binding?.viewModel?.enabledState?.value ?: false
                batches.add(bean)
            }
        }
        // Runs even when the fetch fails, so the adapter always gets the accumulated list.
        adapter.updateItems(batches)
        refreshLayout?.h()
    }
}
