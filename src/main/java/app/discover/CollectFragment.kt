/*
 * Shows a saved-media page as pager item 4 by inflating a data-binding layout and binding it to
 * the shared HomeViewModel.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SavedMediaBaseBinding
import app.home.HomeViewModel
import logging.AppLogger

class CollectFragment(
    private val viewModel: HomeViewModel
) : TopicFragment(4) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return SavedMediaBaseBinding.inflate(inflater, container, false).apply {
            viewModel = this@CollectFragment.viewModel
            // The view's lifecycle owner lets the binding observe LiveData only while this view
            // exists.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.e { "onViewCreated: " }
    }

    /**
     * Empty and without super, so nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}
}
