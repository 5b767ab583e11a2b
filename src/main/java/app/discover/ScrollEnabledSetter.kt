package app.discover

import selnevia.instagram.video.downloader.photo.view.view.CustomStaggeredGridLayoutManager

/**
 * Passes the list's detached state to its layout manager, which stops its work while detached.
 */
class ScrollEnabledSetter(private val layoutManager: CustomStaggeredGridLayoutManager) : (Boolean) -> Unit {
    override fun invoke(detached: Boolean) {
        layoutManager.detached = detached
    }
}
