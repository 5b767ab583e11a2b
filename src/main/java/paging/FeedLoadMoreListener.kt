package paging

import app.ui3.PersonalFeedFragment
import app.ui3.loadMoreCoroutine
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Load-more listener of a paged list; [kind] selects the owner.
 * 6: the personal feed fetches its next page when the timeline has one; the load ends when that
 * page is shown, or at once when there is none.
 */
class FeedLoadMoreListener(private val owner: Any, private val kind: Int) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            6 -> {
                val fragment = owner as PersonalFeedFragment
                if (fragment.timeline?.text.isNullOrEmpty()) {
                    refreshLayout.finishLoadMore()
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    fragment.loadMoreCoroutine()
                }
            }
        }
    }
}
