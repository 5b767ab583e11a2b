package app.topics2

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener : ViewPager2.e_2(){
    /**
     * Page selection changes are ignored here.
     */
    override fun c(position: Int) {
    }

}
