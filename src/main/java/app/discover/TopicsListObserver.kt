/*
 * Feeds each non-null trending list into the fragment's lazy adapter, creating the adapter on
 * first use; null is ignored.
 */
package app.discover

import selnevia.instagram.video.downloader.photo.data.InsTrendingModel

class TopicsListObserver(
    private val fragment: TrendingFragment
) : (List<InsTrendingModel>?) -> Unit {
    override fun invoke(data: List<InsTrendingModel>?) {
        data ?: return

        fragment.adapterLazy.value.submitList(data)
    }

}
