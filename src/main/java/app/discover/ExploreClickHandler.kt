package app.discover

import com.google.firebase.analytics.FirebaseAnalytics
import app.zenroto.FixedPreviewItemSource
import explore.ExploreShowData
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

/**
 * A tap on an explore tile opens the preview over every loaded tile, starting at the tapped one.
 * Nothing opens while the fragment has no activity.
 */
class ExploreClickHandler(private val fragment: ExploreFragment) : (ExploreShowData) -> Unit {
    override fun invoke(data: ExploreShowData) {
        val activity = fragment.activity ?: return
        // Builds the tasks of all tiles, the tapped one included.
        val tasks = fragment.collectDisplayItems()
        val index = tasks.indexOf(data.task)
        FirebaseAnalytics.getInstance(activity).logEvent("home_explore_item_click", null)
        ZenroToActivity.start(activity, FixedPreviewItemSource(index, tasks), "explore")
    }
}
