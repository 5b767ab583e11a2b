/*
 * Switches the controller to the topic type of a tapped tab. On a real change it restyles the
 * tabs, logs a Firebase event, stores the type as current and as TopicsManager.lastType, reloads
 * the sub-type list and selects its first entry. Reselecting a tab only logs.
 */
package app.topics2

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.topics.TopicsManager
import logging.AppLogger

class TabSelectionListener(val owner:TopicsController) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        AppLogger.logBus.log {
            "onTabSelected: curTabPosition: ${owner.selectedTabIndex},  position: ${tab.position}"
        }
        // Repeat notifications for the already selected index are skipped, so the sub-type list is
        // not reset.
        if (owner.selectedTabIndex != tab.position) { // 当前Tab和选中的Tab不一致时，需要更新选中的Tab
            owner.selectedTabIndex = tab.position
            owner.selectTab(owner.selectedTabIndex)
          // Null when the index is past the loaded type list; the bundle then carries no type and
          // the adapter receives a null list.
          val  topicsType = owner.topicsTypeList?.getOrNull(owner.selectedTabIndex)
            val bundle = Bundle()
            topicsType?.id?.let { bundle.putString("type", it) }
            owner.activity?.also {
                FirebaseAnalytics.getInstance(it).logEvent("discover_click_type", bundle)
                AppLogger.logBus.log { "logEvent: discover_click_type, bundle: $bundle" }
            }

            owner.currentTopicsType = topicsType
            TopicsManager.lastType = topicsType
            owner.topicsSubTypeAdapter?.let { adapter ->
                adapter.topics = topicsType?.subTypeList
                adapter.notifyDataSetChanged()
            }
            // With no sub-types, nothing is selected and currentSubType keeps its previous value.
            topicsType?.subTypeList?.getOrNull(0)?.also {
                owner.selectSubType(it)
                owner.binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab ?: return
        AppLogger.logBus.log {
            "onTabReselected: "
        }
    }
}
