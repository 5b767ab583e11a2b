/*
 * Logs the position of each page the pager selects, at error level, and does nothing else.
 */
package app.personal.list

import androidx.viewpager2.widget.ViewPager2
import logging.AppLogger

class PageSelectCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppLogger.logBus.e {
            "PersonalActivityTT:: onPageSelected: position: $position"
        }
    }
}
