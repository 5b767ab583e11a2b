/*
 * ViewPager2 adapter over a list of page fragments, using each fragment's itemId as both its
 * stable id and its view type.
 */
package app.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TopicsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    var items: List<TopicFragment>? = null

    override fun containsItem(itemId: Long): Boolean {
        // A stored page id stays valid only while some page in items has that id.
        return items?.firstOrNull { it.itemId.toLong() == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the held instance; while items is null the count is 0, so no position exists to
        // create.
        return items!![position]
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Gives -1 for positions outside the list.
        return items?.getOrNull(position)?.itemId?.toLong() ?: -1
    }

    override fun getItemViewType(position: Int): Int {
        return items?.getOrNull(position)?.itemId ?: -1
    }
}
