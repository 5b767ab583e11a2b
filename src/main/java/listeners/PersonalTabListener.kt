/*
 * Reacts to a newly selected person tab on the personal screen. It logs "personal_switch_person"
 * with the analytics bundle and hands the tab to the activity. It then moves the current page's
 * inner tab layout back to its first tab, clears selections and refreshes download visibility.
 */
package listeners

import app.util4.LogEventMessage
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.AppLogger

class PersonalTabListener(
    private val activity: PersonalActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        AppLogger.e { "PersonalActivityTT:: onTabSelected: position: ${tab?.position}" }
        activity.analyticsBundle.run {
            FirebaseAnalytics.getInstance(activity).logEvent("personal_switch_person", this)
            AppLogger.e(LogEventMessage("personal_switch_person", this))
        }
        activity.selectTab(tab)
        if (activity.adapter != null) {
            val currentItem = activity.binding.pager.currentItem
            // The pager's current index picks the item. getOrNull gives null when items is null or
            // the index is out of range, instead of throwing.
            val tabPosition = activity.adapter!!.items?.getOrNull(currentItem)
            // Only holders that are currently bound are searched. If no bound holder shows the
            // item, the inner tab reset is skipped.
            val holder = activity.adapter!!.boundHolders.find { it.item == tabPosition }

            if (holder != null) {
                val tabLayout = holder.binding.tabLayout
                // Passing true also moves the tab indicator to the first tab.
                tabLayout.selectTab(tabLayout.getTabAt(0), true)
            }
        }
        // Selections are cleared after the inner tab reset, so the download visibility update
        // below sees the empty selection.
        activity.resetSelections()
        activity.updateDownloadVisibility()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
