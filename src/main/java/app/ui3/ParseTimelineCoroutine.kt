/*
 * Loads the first personal-feed page: nodes from a result with code 2000 are mapped into batches
 * before switching threads. The main thread then hides the loading bar and shows either the list
 * or an error state. A short first page triggers loadMoreCoroutine.
 */
package app.ui3

import android.view.View
import androidx.activity.k_2
import androidx.compose.ui.platform.r_2
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.data.BatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import timeline.TimelineMapper

internal suspend fun PersonalFeedFragment.parseTimelineCoroutine() {
    val result = fetchTimeline()

    if (result != null && result.code == 2000) {
        result.data?.nodes?.forEach {
            val resolved = TimelineMapper.resolveMedia(context = context, timeLineDataNode = it)
            batches.add(BatchBean(item = it, items = resolved))
        }
    }

    withContext(Dispatchers.Main) {
        // If the fragment has no context, stop before touching views or the adapter.
        context?:return@withContext

        binding?.loadingBar?.visibility = View.GONE

        if (batches.isNotEmpty()) {
            // Report the show event
            val ctx = context
            val event = getShowEvent()
            if (ctx != null) {
                FirebaseAnalytics.getInstance(ctx).logEvent(event, null)
                k_2.k(event, null, AppLogger)
            }
            adapter.updateItems(batches)
        } else {
            // A null result passes 3000 to showErrorState; otherwise the result's own code is
            // passed.
            showErrorState(result?.code ?: 3000)
        }

        recyclerView?.post(r_2(this@parseTimelineCoroutine, 3))

        val nextCursor = timeline?.text
        // With a non-empty cursor and 10 items the next page loads; at 15 items it does not.
        if (!nextCursor.isNullOrEmpty() && adapter.items.size < 15) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                loadMoreCoroutine()
            }
        }
    }
}
