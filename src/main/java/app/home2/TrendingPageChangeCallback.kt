/*
 * Keeps the tab bar in step with the pager and sends page show and hide analytics. On each page
 * change, the callback selects the matching tab if needed and resolves the page's item id. It then
 * compares that id with the previous selectedIndex to emit events for the trending and topics
 * pages. On the frequent page, it merges seen urls into the stored visited-user names.
 * selectedIndex is updated last, so every comparison sees the page shown before.
 */
package app.home2

import androidx.viewpager2.widget.ViewPager2
import app.common.SpUtils
import app.discover.TopicsFragment
import app.discover.TrendingFragment
import interstitial.AdManager
import logging.AppLogger
import com.applovin.exoplayer2.l.b0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import config2.ServiceLocator

class TrendingPageChangeCallback(
    private val fragment: HomeTabController, private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Selecting an already selected tab would make TabLayout fire onTabReselected, which for
        // the explore tab can reload data. The check avoids that when a tap has already selected
        // the tab.
        if (fragment.binding.tabLayout.selectedTabPosition != position) {
            fragment.binding.tabLayout.getTabAt(position)?.select()
        }
        // Comparisons below use the adapter's item id, not the position. With no adapter, the id
        // falls back to 0.
        val curItemId = fragment.pagerAdapter?.getItemId(position)?.toInt() ?: 0
        AppLogger.e(LogPageSelected(position, curItemId, fragment))
        // region 趋势页的统计事件
        // 切换到趋势页
        if ((fragment.selectedIndex != curItemId && curItemId == fragment.trendingAdapter.pageType)) {
            // Arriving at trending from another page logs a show event. Staying on the same id
            // logs nothing, because selectedIndex then equals curItemId.
            pager.context?.let {
                AppLogger.e(
                    b0_2.f(
                        FirebaseAnalytics.getInstance(it), "trending_show_page",
                        null, "trending_show_page", null
                    )
                )
            }
        }
        // 离开趋势页
        else if ((fragment.selectedIndex == fragment.trendingAdapter.pageType && curItemId != fragment.trendingAdapter.pageType)) {
            // Leaving trending logs a hide event. Because this is an else branch, one page change
            // logs at most one trending event.
            pager.context?.let {
                AppLogger.e(
                    b0_2.f(
                        FirebaseAnalytics.getInstance(it), "trending_hide_page",
                        null, "trending_hide_page", null
                    )
                )
            }
        }
        // endregion 趋势页的统计事件

        // region 话题页的统计事件
        // 切换到话题页
        if ((fragment.selectedIndex != curItemId && curItemId == fragment.topicsAdapter.itemId)) {
            // The topics checks are independent of the trending ones. For example, moving from
            // trending to topics logs both trending_hide_page and discover_show_page.
            pager.context?.let {
                AppLogger.e(
                    b0_2.f(
                        FirebaseAnalytics.getInstance(it), "discover_show_page",
                        null, "discover_show_page", null
                    )
                )
            }
        }
        // 离开话题页
        else if ((fragment.selectedIndex == fragment.topicsAdapter.itemId && curItemId != fragment.topicsAdapter.itemId)) {
            // Leaving topics for any other page logs a hide event.
            pager.context?.let {
                AppLogger.e(
                    b0_2.f(
                        FirebaseAnalytics.getInstance(it), "discover_hide_page",
                        null, "discover_hide_page", null
                    )
                )
            }
        }
        // endregion 话题页的统计事件
        if (curItemId == fragment.frequentAdapter.itemId) {
            // The merged names are stored as one JSON string under visited_user_names_all.
            val manager = ServiceLocator.getVisitedUserRepo()
            // Nothing is written when seenUrls is null or empty.
            AdManager.seenUrls?.let {
                if (it.isNotEmpty()) {
                    val allVisitedUserNames = manager.allVisitedUserNames
                    allVisitedUserNames.addAll(it)
                    val allNamesJson = Gson().toJson(allVisitedUserNames)
                    SpUtils.putString2(manager.context, "visited_user_names_all", allNamesJson)
                }
            }
            // Runs every time the frequent page is selected, even when there are no seen urls.
            fragment.updateFrequentlyHotVisible()
        }
        // Must remain the final step, because every comparison above relies on the previous page's
        // id.
        fragment.selectedIndex = curItemId
    }
}
