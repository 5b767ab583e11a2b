package app.zenroto

import androidx.viewpager2.widget.ViewPager2
import app.databinding.ZenroToBinding
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

/**
 * Horizontal paging between the links of one post: the selected page is remembered, so a resume
 * refreshes it, and refreshed now.
 */
class LeftRightPageCallback(private val fragment: ZenroToFragment, private val binding: ZenroToBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A late callback after the view was replaced is ignored.
        if (fragment.view == null || binding.previewPager.currentItem != position) return
        fragment.currentPosition = position
        fragment.refreshCurrentPage(position)
    }
}
