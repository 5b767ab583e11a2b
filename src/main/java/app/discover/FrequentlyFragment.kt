/*
 * Shows frequently visited users in a four-column grid and opens the personal screen for a tapped
 * user, with FrequentUsersProvider supplying the list. The whole grid is redrawn whenever the
 * visited-user names change. onEnter and onLeave switch the adapter's ad holder between collapsed
 * and expanded.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.y_2
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBinding
import interstitial.AdManager
import app.home.HomeViewModel
import app.qa.ui.UserListAdapter
import androidx.core.content.ContextCompat
import config2.ServiceLocator
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class FrequentlyFragment(

    private val viewModel: HomeViewModel

) : TopicFragment(3) {

    @JvmField
    var binding: RecyclerBinding? = null
    /**
     * Created on first use, so the same adapter instance survives view rebuilds. A tap needs a
     * live activity, otherwise it is ignored.
     */
    val adapter: UserListAdapter by lazy {
        UserListAdapter {
            activity?.let { activity ->
                PersonalActivity.Launcher.launch(
                    activity,
                    FrequentUsersProvider(it),
                    "Frequently"
                )
            }
        }
    }

    override fun onEnter() {
        adapter.adHolder?.expanded = false
    }

    override fun onLeave() {
        adapter.adHolder?.run {
            // Expands the ad holder on leave and calls doOnShow on its ad view, if there is one.
            expanded = true
            adView?.doOnShow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<RecyclerBinding>(inflater, R.layout.fragment_content_frequently, container, false).
        also { binding ->
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
        }
        if (!AdManager.isAdFree()) {
            // Posted to the grid only for users who are not ad-free, so it runs after the view is
            // laid out.
            binding?.recyclerView?.post(y_2(this, 12))
        }
        return binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.let { recyclerView ->
            context?.also { context ->
                recyclerView.run {
                    layoutManager = GridLayoutManager(context, 4)
                    adapter = this@FrequentlyFragment.adapter
                    // VERTICAL orientation draws the divider drawable under each item, separating
                    // the grid rows.
                    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    ContextCompat.getDrawable(context, R.drawable.user_grid_vertical_divider_home)?.let {
                        dividerItemDecoration.setDrawable(it)
                    }
                    addItemDecoration(dividerItemDecoration)
                }
            }
        }
        ServiceLocator.getVisitedUserRepo().visitedUserNamesLiveData.observe(viewLifecycleOwner, Observer {
            // A null value is skipped, and any non-null change redraws every cell, not only the
            // changed ones.
            if(it!=null){
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        })
    }
}
