/*
 * Handles a tap on a recommended timeline item: it logs the click, then opens the preview over the
 * owner's full timeline entry list, starting at the tapped item.
 */
package app.dalvalin

import androidx.activity.k_2
import logging.AppLogger
import app.timeline.TimelineItem
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

class ItemClickHandler(private val owner: RecommendPostController) : (TimelineItem) -> Unit {
    override fun invoke(item: TimelineItem) {
        FirebaseAnalytics.getInstance(owner.activity).logEvent("download_recommend_click_item", null)
        k_2.k("download_recommend_click_item", null, AppLogger)
        // Nothing opens when the task manager, timeline or entries are null. An item missing from
        // the list gives index -1, which ItemPreviewSource maps to a start of 0.
        owner.taskManager
            ?.timeline
            ?.entries
            ?.let { items ->
                val index = items.indexOf(item)
                ZenroToActivity.Launcher.start(
                    owner.activity,
                    ItemPreviewSource(owner, items, index),
                    "DalvaLin"
                )
            }
    }
}
