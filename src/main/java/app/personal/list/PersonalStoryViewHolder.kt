/*
 * Shows one user's stories as a row of avatar tabs over a ViewPager2 fed by PersonalAdapter3;
 * swiping is disabled, so only tab selection moves the pager. bindHighlights stores the bean in
 * highlights and either reuses its loaded stories or starts a background BatchTaskRunnable,
 * leaving a callback on the stories object that sets loading, empty and stories on the main
 * thread. refreshDataList and updateLoadState both read highlights, and selection must follow
 * refreshDataList because it removes every tab.
 */
package app.personal.list

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import app.background.tasks.BatchTaskRunnable
import app.databinding.AvatarBinding
import app.databinding.TabPagerBinding2
import app.insta.model.InsMediaLink
import logging.AppLogger
import app.timeline.PersonalBean
import app.timeline.StoryListCallback
import app.ui.click.HolderClickListener
import app.util3.runOnMainThread
import app.util3.toVisibleOrGone
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalStoryViewHolder(
    private val activity: PersonalActivity,
    val binding: TabPagerBinding2,
    private val shouldInterceptChoose: () -> Boolean,
    private val onChooseChanged: () -> Unit,
    private val onTabChanged: (() -> Unit)? = null,
    private val onRefresh: (() -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The tab whose viewSelected marker is showing, kept so the next selection can hide it.
     */
    private var selectedTab: TabLayout.Tab? = null

    var highlights: PersonalBean? = null

    init {
        AppLogger.e { "PersonalStoryViewHolder: init getHighlightList" }
    }

    /**
     * Declared before the second init block, which attaches it to the pager; moved below that
     * block, it would not compile.
     */
    val adapter = PersonalAdapter3(activity, shouldInterceptChoose, onChooseChanged, onRefresh)

    init {
        binding.pager.let {
            it.registerOnPageChangeCallback(PageSelectCallback())
        }
        binding.titleText.setOnClickListener(HolderClickListener(this, 6))
        binding.pager.let {
            it.adapter = adapter
            it.offscreenPageLimit = 1
            // 禁止用户滑动切换页面
            it.isUserInputEnabled = false
        }
        binding.tabLayout.let {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    AppLogger.e { "PersonalActivityTT:: onTabSelected: position: ${tab?.position}" }
                    onTabChanged?.invoke()
                    onRefresh?.invoke()
                    updateSelectedTab(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                // Reselecting does nothing, so tapping the current avatar neither refreshes nor
                // moves the pager.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        // Nothing is bound yet, so these clear the tabs and hide the loading bar, and getTabAt(0)
        // returns null, which updateSelectedTab treats as page 0.
        refreshDataList()
        updateLoadState()
        updateSelectedTab(binding.tabLayout.getTabAt(DEFAULT_INDEX))
    }

    /**
     * If data or its stories object is null, only updateLoadState runs, and tabs from an earlier
     * bind stay on screen.
     */
    fun bindHighlights(data: PersonalBean?) {
        this.highlights = data
        val bean = data
        val category = bean?.stories
        if (bean != null && category != null) {
            // A false result sets empty, which updateLoadState shows as a failure.
            val callback = { result: Boolean, list: List<InsMediaLink>? ->
                runOnMainThread {
                    category.loading = false
                    category.empty = !result
                    category.stories = list
                    refreshDataList()
                    updateLoadState()
                }
            }
            val stories = category.stories
            // A loaded but empty list also lands here and is fetched again on each bind.
            if (stories.isNullOrEmpty()) {
                category.loading = true
                category.callback = callback
                App.executor.execute(BatchTaskRunnable(2, bean.userId, bean.userName, StoryListCallback(category)))
            } else {
                // Cached stories go through the same callback, so state and views update as they
                // would after a fetch.
                callback(true, stories)
            }
        }
        updateLoadState()
    }

    // 结果加载状态
    fun updateLoadState() {
        // Both flags need highlights and its stories object; if either is null, the tabs and pager
        // stay visible. With loading and empty both true, the tabs and pager turn INVISIBLE, which
        // keeps their space.
        val isListLoadFailed = highlights != null && highlights?.stories != null && highlights?.stories?.empty == true
        val isLoading = highlights != null && highlights?.stories != null && highlights?.stories?.loading == true
        AppLogger.e { "listLoadState: isListLoadFailed: $isListLoadFailed" }
        binding.let {
            if (isListLoadFailed) {
                // 加载失败
                it.rootLayout.visibility = (!isLoading).toVisibleOrGone()
                it.tabLayout.visibility = View.INVISIBLE
                it.pager.visibility = View.INVISIBLE
            } else {
                // 未加载失败
                it.rootLayout.visibility = View.GONE
                it.tabLayout.visibility = View.VISIBLE
                it.pager.visibility = View.VISIBLE
            }
            it.loadingBar.visibility = isLoading.toVisibleOrGone()
        }
    }

    // 刷新数据列表
    fun refreshDataList() {
        // Every call rebuilds all tabs after removing the old ones, so repeated calls do not pile
        // up tabs; the adapter gets a copy of the list.
        binding.tabLayout.run {
            removeAllTabs()
            val storiesList = highlights?.stories?.stories
            adapter.run {
                dataSource = highlights
                items = storiesList?.let { ArrayList(it) }
                notifyDataSetChanged()
            }
            if (storiesList != null) {
                AppLogger.e { "refreshDataList: size: ${storiesList.size}" }
                storiesList.forEachIndexed { index, item ->
                    val context = activity
                    val avatarBinding = AvatarBinding.inflate(LayoutInflater.from(context))
                    Glide.with(context).load(item.label).into(avatarBinding.avatarImage)

                    AppLogger.e { "refreshDataList: index: $index, size: ${storiesList.size}" }
                    // Converts dp to pixels with rounding: at density 2.0, 16dp gives 32.5,
                    // truncated to 32 px, and 12dp gives 24 px. The first tab starts with 16dp,
                    // the others with 12dp, and the last also ends with 16dp.
                    val startPadding = if (index == 0) (16f * context.resources.displayMetrics.density + 0.5f).toInt() else (12f * context.resources.displayMetrics.density + 0.5f).toInt()
                    val endPadding = if (index == storiesList.size - 1) (16f * context.resources.displayMetrics.density + 0.5f).toInt() else 0
                    avatarBinding.root.setPadding(startPadding, 0, endPadding, 0)
                    val tab = newTab()
                    tab.setCustomView(avatarBinding.root)
                    addTab(tab)
                }
                binding.pager.setCurrentItem(DEFAULT_INDEX, false)
            }
        }
    }

    private fun updateSelectedTab(tab: TabLayout.Tab?) {
        // A null tab falls back to page 0; here the pager scrolls with animation, unlike the jump
        // in refreshDataList.
        val currentIndex = tab?.position ?: 0

        selectedTab?.run {
            customView?.findViewById<View>(R.id.viewSelected)?.visibility = View.INVISIBLE
        }
        selectedTab = tab
        tab?.run {
            customView?.findViewById<View>(R.id.viewSelected)?.visibility = View.VISIBLE
        }
        binding.pager.setCurrentItem(currentIndex, true)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
