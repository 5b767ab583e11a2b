/*
 * ViewPager2 page callback whose only effect is logging each newly selected page position.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import logging.AppLogger

class PersonalPageChangeListener : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppLogger.e { "PersonalActivityTT:: onPageSelected: position: $position" }
    }
}
