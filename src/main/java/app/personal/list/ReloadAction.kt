/*
 * Logs the highlight load flag and the highlights, then has the story holder update its load state
 * and refresh its list, in that order.
 */
package app.personal.list

import app.insta.model.InsMediaLink
import kotlin.jvm.internal.Lambda
import logging.AppLogger

class ReloadAction(
    private val adapter: PersonalStoryViewHolder,
    private val isLoadingMore: Boolean,
    private val highlights: List<InsMediaLink>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AppLogger.logBus.e {
            "getHighlightList: isSuccess: $isLoadingMore, insHighlightNodes: $highlights"
        }
        adapter.updateLoadState()
        adapter.refreshDataList()
    }
}
