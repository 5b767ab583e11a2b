/*
 * Serves a fixed list of TopicFragment instances to a ViewPager2. Each fragment's itemId is used
 * as its stable id and its view type.
 */
package app.qa.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.discover.TopicFragment

class TabFragmentAdapter(
    fragmentActivity: androidx.fragment.app.FragmentActivity,
    val fragments: ArrayList<TopicFragment>
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentActivity) {

    /**
     * Overrides of getItemId need a matching containsItem, so that the pager keeps fragments whose
     * id is still in the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.firstOrNull {
            return@firstOrNull it.itemId.toLong() == itemId
        } != null
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance already held in the list instead of making a new one.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions give -1.
        return fragments.getOrNull(position)?.itemId?.toLong() ?: -1L
    }

    override fun getItemViewType(position: Int): Int {
        return fragments.getOrNull(position)?.itemId?.toInt() ?: -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cache size matches the page count, so pages that leave the screen keep their views.
        recyclerView.setItemViewCacheSize(fragments.size)
    }
}
