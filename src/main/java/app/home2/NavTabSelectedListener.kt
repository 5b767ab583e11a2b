/*
 * Drives the home pager from the tab bar and records which navigation tab the user chose. On
 * selection, the listener smooth-scrolls the pager to the tab's position, sends an analytics event
 * named after that tab and passes the position to updateTabsSelection. Reselecting the explore tab
 * reloads explore data unless isExploreOn is set. Reselecting any other tab only writes a log
 * message.
 */
package app.home2

import androidx.activity.k_2
import logging.AppLogger
import com.applovin.exoplayer2.l.b0_2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class NavTabSelectedListener(
    private val fragment: HomeTabController, private val tabLayout: TabLayout
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored completely, with no pager move, no event and no selection update.
        tab ?: return
        // The tab position is used directly as the page index, so the tab order must match the
        // pager's page order.
        fragment.binding.pager.setCurrentItem(tab.position, true)
        AppLogger.e(LogTabSelected)
        // Tabs are matched against the controller's stored tab instances. A tab that matches none
        // of them sends no event but still reaches updateTabsSelection.
        when (tab) {
            fragment.collectTab -> {
                // Each event is sent only when the tab bar yields a context.
                tabLayout.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("home_click_nav_collect", null)
                    k_2.k("home_click_nav_collect", null, AppLogger)
                }
            }

            fragment.topicsTab -> {
                tabLayout.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("home_click_nav_discover", null)
                    k_2.k("home_click_nav_discover", null, AppLogger)
                }
            }

            fragment.exploreTab -> {
                tabLayout.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("home_click_nav_explore", null)
                    k_2.k("home_click_nav_explore", null, AppLogger)
                }
            }

            fragment.frequentTab -> {
                tabLayout.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("home_click_nav_frequently", null)
                    k_2.k("home_click_nav_frequently", null, AppLogger)
                }
            }

            fragment.trendingTab -> {
                tabLayout.context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("home_click_nav_trending", null)
                    k_2.k("home_click_nav_trending", null, AppLogger)
                }
            }
        }
        // Runs after the event for every non-null tab, including tabs that match no branch.
        fragment.updateTabsSelection(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab ?: return
        AppLogger.e(LogTabReselected)
        // Only the explore tab reacts to reselection, and only while isExploreOn is false.
        if (tab == fragment.exploreTab && !fragment.isExploreOn) {
            tabLayout.context?.let {
                AppLogger.e(
                    b0_2.f(
                        FirebaseAnalytics.getInstance(it),
                        "home_click_nav_explore_refresh", null, "home_click_nav_explore_refresh", null
                    )
                )
            }
            // Passes false here, whereas ProxyStateChangedAction reloads with true after an
            // account change.
            fragment.exploreFragment.reloadExploreData(false)
        }
    }
}
