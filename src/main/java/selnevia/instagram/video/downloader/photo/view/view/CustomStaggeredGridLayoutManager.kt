package selnevia.instagram.video.downloader.photo.view.view

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A staggered grid that stops scrolling while its list is detached from the window; the list's
 * detach listener sets [detached].
 */
class CustomStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /** True while the list is out of the window. */
    var detached = false

    override fun canScrollVertically(): Boolean = !detached && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = !detached && super.canScrollHorizontally()
}
