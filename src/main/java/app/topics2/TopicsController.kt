/*
 * Holds the topics screen's state and wires the tab layout, the horizontal sub-type strip and the
 * sub-type pager. Tab taps go through TabSelectionListener, which updates currentTopicsType and
 * calls selectTab and selectSubType. Sub-type taps go through ScrollToSubTypeAction into
 * selectSubType, which moves the pager. The pager ignores swipes, so its page changes through
 * selectSubType.
 */
package app.topics2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import logging.AppLogger
import app.databinding.TopicsBinding

class TopicsController(
    activity: FragmentActivity,
    binding: TopicsBinding,
    onScrollUpListener: () -> Unit
) {
    val activity: Activity = activity
    val binding = binding
    val onScrollUpListener: () -> Unit = onScrollUpListener
    var topicsTypeList: List<TopicsType>? = null
    var currentTopicsType: TopicsType? = null
    var selectedTabIndex: Int = 0
    var currentSubType:TopicsSubType? = null
    // sub pager
    var subTypeList:ArrayList<TopicsSubType>? = null

    init {
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
    }

    /**
     * Sub-type taps scroll the strip so the tapped entry lands 80 dp from its start; at density
     * 2.0 that is 160.5, truncated to 160 px.
     */
    val topicsSubTypeAdapter: TopicSubTypeAdapter  = TopicSubTypeAdapter(
        activity,
        ScrollToSubTypeAction((80.0f * activity.resources.displayMetrics.density + 0.5f).toInt(), this)
    )
    val layoutManager: LinearLayoutManager =    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    val pagerAdapter: DiscoverAdapter = DiscoverAdapter(activity, onScrollUpListener )


    /**
     * Must stay below the adapter and layout manager declarations: Kotlin runs initializers in
     * order, so an earlier placement would attach null values.
     */
    init {
        binding.recyclerView.apply {
            layoutManager = this@TopicsController.layoutManager
            adapter = topicsSubTypeAdapter
        }
        binding.pager.apply {
            registerOnPageChangeCallback(PageChangeListener())
            adapter =  pagerAdapter
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            setUserInputEnabled(false)
        }
    }
    /**
     * 设置选中的Tab
     *
     */
     fun selectTab(index: Int) {
        AppLogger.logBus.log { "setSelectTab: selectIndex: $index, tabCount: ${binding.tabLayout.tabCount}" }
        val selectColor = androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent)// 选择颜色
        val unselectColor = androidx.core.content.ContextCompat.getColor(activity, R.color.black) // 未选中颜色
        binding.also {
            // Restyles every tab on each call: the tab at index gets the accent text color and the
            // selected background, all others black text and the unselected background; tabs
            // without a custom view are left as they are.
            for (itx in 0 until it.tabLayout.tabCount) {
                val curTab = it.tabLayout.getTabAt(itx)
                curTab ?: continue
                val mColor = if (itx == index) selectColor else unselectColor
                curTab.customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(mColor)// 设置tab的子View内的字体颜色
                curTab.customView?.findViewById<View>(R.id.viewBg)
                    ?.setBackgroundResource(if (itx == index) R.drawable.bg_topics_nav_item else R.drawable.bg_topics_nav_item_unselected)
            }
        }
    }

     fun selectSubType(subType: TopicsSubType) {

        currentSubType = subType
        val data = Bundle()
        data.putString("type", subType.id)
        activity?.also {
            FirebaseAnalytics.getInstance(it).logEvent("discover_click_sub_type", data)
            AppLogger.logBus.log { "logEvent: discover_click_sub_type, bundle: $data" }
        }
        // Repaints only the holders the adapter reports as attached.
        topicsSubTypeAdapter?.also {
            it.selectedType = subType
            for (holder in it.attachedHolders) {
                holder.updateTextColor()
            }
        }
       // Looked up in subTypeList, not in currentTopicsType's list; when it is null or lacks the
       // sub-type the pager stays put, otherwise it jumps without animation.
       val itemIndex= subTypeList?.indexOf(subType)
        itemIndex?.takeIf { it>=0 }?.also { index->
            binding.pager.setCurrentItem(index, false)
        }
    }
}
