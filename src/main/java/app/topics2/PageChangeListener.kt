/*
 * Page-change callback registered on the topics pager; selecting a page triggers nothing.
 */
package app.topics2

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener : ViewPager2.OnPageChangeCallback(){
    override fun onPageSelected(position: Int) {
    }

}
