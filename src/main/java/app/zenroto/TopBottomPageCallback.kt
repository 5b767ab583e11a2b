package app.zenroto

import androidx.viewpager2.widget.ViewPager2
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity

/**
 * Vertical paging between posts: the selected page becomes the current fragment, which pauses
 * the one left behind.
 */
class TopBottomPageCallback(private val activity: ZenroToActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val adapter = activity.binding.pager.adapter as? PreviewPagerAdapter ?: return
        activity.refreshCurFragment(adapter.fragments.getOrNull(position))
    }
}
