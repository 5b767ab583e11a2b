package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeViewModel
import app.trending.TrendingAdapter
import app.trending.TrendingClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.data.InsTrendingModel
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Home "Trending" page: the ranked posts from the view model's trending list. A tap opens the
 * post's detail page, where it can be downloaded; scrolling down runs callback.
 */
class TrendingFragment(
    val callback: () -> Unit,
    val viewModel: HomeViewModel
) : TopicFragment(5), TrendingClickListener {

    /** The pager position type of this page. */
    val pageType: Int get() = itemId

    val adapterLazy: Lazy<TrendingAdapter> = lazy(TopicsAdapterFactory(this))

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_trending_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.rvMain).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapterLazy.value
            it.addOnScrollListener(ScrollTriggerListener(this))
        }
        viewModel.trendingList.observe(viewLifecycleOwner, Observer(TopicsListObserver(this)))
    }

    override fun onDestroyView() {
        recyclerView = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onItemClick(model: InsTrendingModel) {
        val activity = activity ?: return
        FirebaseAnalytics.getInstance(activity).logEvent("trending_item_click", null)
        PostGalleryDetailActivity.Launcher.start(activity, model.rawLink, false, "trending", null)
    }
}
