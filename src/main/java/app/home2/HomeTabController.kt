/*
 * Builds the home tab bar and its matching pager pages from login state, remote config flags and
 * view-model data, and restyles the tabs when the selection or explore state changes. Construction
 * registers LiveData observers, app bar and task view listeners and the pager adapter, then forces
 * a first page-list build. resetPageList fills three parallel lists of header items, tabs and page
 * fragments in one fixed order, and rebuilds only when a visibility flag changes.
 * updateTabsSelection then tints each tab and notifies each page. The explore fragment's callbacks
 * set isExploreOn and isCollectOn, which updateTabIcons turns into icon crossfades and a looping
 * animation on the explore tab.
 */
package app.home2

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.home.HomeViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.core.graphics.drawable.DrawableCompat
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.ViewUtils
import app.topics.TopicsManager
import app.util4.CookieUtil
import logging.AppLogger
import app.databinding.ItemHeaderBinding
import app.databinding.MainBinding2
import config2.ServiceLocator
import interstitial.AdManager
import app.discover.CollectFragment
import app.discover.ExploreFragment
import app.discover.FrequentlyFragment
import app.discover.TopicFragment
import app.discover.TopicsFragment
import app.discover.TopicsPagerAdapter
import app.discover.TrendingFragment

/**
 * Construct on the main thread after homeFragment has a lifecycle, because init observes LiveData
 * with it as owner and changes views.
 */
class HomeTabController(
    val viewModel: HomeViewModel,
    val binding: MainBinding2,
    val context: Context,
    val homeFragment: InsFragment,
) {
    /**
     * A size change sets isExploreOn and clears isCollectOn, and an empty-state change sets
     * isCollectOn; both redraw the explore tab's icons. A refresh closes the task view with
     * animation and without forcing.
     */
    val exploreFragment = ExploreFragment(
        viewModel,
        onRefresh = {
            binding.taskView.setOpenState(false, isAnim = true, isForce = false)
        },
        onSizeChanged = {
            isExploreOn = it
            isCollectOn = false
            updateTabIcons()
        },
        onShowEmpty = {
            isCollectOn = it
            updateTabIcons()
        },
    )
    /**
     * Built on first access, which happens when resetPageList adds the topics page;
     * trendingAdapter below works the same way for the trending page.
     */
    val topicsAdapter: TopicsFragment by lazy {
        TopicsFragment(HomeTaskRefreshAction(this))
    }
    val frequentAdapter = FrequentlyFragment(viewModel)
    val collectAdapter = CollectFragment(viewModel)
    /**
     * Converts bannerHeight from dp to whole pixels, rounding half up: at density 2.75, 150 × 2.75
     * + 0.5 = 413.0, which gives 413.
     */
    val bannerHeightPx =
        (bannerHeight * context.resources.displayMetrics.density + 0.5F).toInt()
    val trendingAdapter: TrendingFragment by lazy {
        TrendingFragment(HomeTaskViewUpdater(this), viewModel)
    }

    /**
     * Set by the explore fragment's callbacks and read by updateTabIcons to choose which explore
     * icon ends up visible.
     */
    var isExploreOn = false
    var isCollectOn = false
    /**
     * Flags from the last rebuild; resetPageList compares fresh values against these and does
     * nothing when none differ.
     */
    var lastShowCollect = false
    var lastShowExplore = false
    var lastShowTopics = false
    var lastShowFrequently = false
    var lastShowTrending: Boolean = false

    var isLoggedIn = false
    var hasTabs = false
    var selectedIndex = -1
    /**
     * The same list object handed to the pager adapter, in tab order; it stays null until the
     * first rebuild.
     */
    var pageFragments: ArrayList<Any?>? = null

    /**
     * Reassigned on each rebuild that shows the matching page; updateTabsSelection and
     * updateTabIcons find tabs by comparing against these references.
     */
    var exploreTab: TabLayout.Tab? = null
    var topicsTab: TabLayout.Tab? = null
    var frequentTab: TabLayout.Tab? = null
    var collectTab: TabLayout.Tab? = null
    var trendingTab: TabLayout.Tab? = null

    /**
     * The looping icon animation is loaded once and reused; iconAnimator holds the latest
     * crossfade so that a new one can cancel it.
     */
    var iconAnimation: Animation? = null
    var iconAnimator: ValueAnimator? = null

    /**
     * Assigned in init from the adapter created there, so after construction it holds that
     * adapter.
     */
    val pagerAdapter: TopicsPagerAdapter?

    init {
        // Every observer uses homeFragment as its lifecycle owner, so callbacks stop when that
        // lifecycle is destroyed.
        viewModel.updateInfo.observe(
            homeFragment,
            LiveDataObserver(ProxyStateChangedAction(this))
        )
        viewModel.loginStateLiveData.observe(
            homeFragment,
            LiveDataObserver(SavedMediaObserver(this))
        )
        viewModel.bannerState.observe(
            homeFragment,
            LiveDataObserver(ListObserver(this))
        )
        viewModel.trendingLoading.observe(
            homeFragment,
            LiveDataObserver(ExploreRefreshResetObserver(this))
        )
        viewModel.loadingState.observe(
            homeFragment,
            LiveDataObserver(LoadMoreResetObserver(this))
        )

        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.taskView.progressListener = RefreshAction(this)
        binding.tabLayout.addOnTabSelectedListener(NavTabSelectedListener(this, binding.tabLayout))

        @Suppress("DEPRECATION")
        val adapter = TopicsPagerAdapter(
            homeFragment.childFragmentManager,
            homeFragment.lifecycle,
        )
        binding.pager.adapter = adapter
        pagerAdapter = adapter

        binding.pager.registerOnPageChangeCallback(
            TrendingPageChangeCallback(this, binding.pager)
        )

        // Keeps two pages alive on each side of the current one. Swiping is off, so the page
        // changes only when code sets the current item.
        binding.pager.offscreenPageLimit = 2
        binding.pager.isUserInputEnabled = false

        // Runs before resetPageList creates any tab, so frequentTab is still null here and this
        // call changes no view.
        updateFrequentlyHotVisible()

        // Replaces the app bar's behavior to install a drag callback; the cast requires the app
        // bar's parent to be a CoordinatorLayout.
        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(AppBarDragCallback(this))
        params.behavior = behavior

        // Forced because the cached flags all start false. A logged-out user with nothing to show
        // would otherwise match them, get no tab setup and leave pageFragments null.
        resetPageList(CookieUtil.isLoggedIn(), true)

        refreshContainMargin()

        exploreFragment.reloadExploreData(false)
    }

    /**
     * Leaves from visible and to gone. It animates only when from is gone and to is visible: a
     * linear 200 ms run in which CrossfadeListener shows from at the start and hides to at the
     * end. Any other state snaps straight to that result.
     */
    fun crossFadeIcons(from: ImageView, to: ImageView) {
        // Cancelling also delivers onAnimationEnd, so the earlier crossfade still hides its
        // outgoing view before the visibility check below.
        if (iconAnimator?.isRunning == true) {
            iconAnimator?.cancel()
        }

        if (from.isGone && to.isVisible) {
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(CrossfadeAnimListener(from, to))
                interpolator = LinearInterpolator()
                addListener(CrossfadeListener(to, from))
            }
            animator.start()
            // Stored so the next call can cancel it while it is still running.
            iconAnimator = animator
            return
        }

        from.isVisible = true
        to.isGone = true
    }

    /**
     * Sets the coordinator's bottom margin to the task view's remaining height so content ends
     * above it, and keeps the other three margins.
     */
    fun refreshContainMargin() {
        val height = binding.taskView.getRemainHeight()
        AppLogger.logBus.e {
            "refreshContainMargin: remainHeight: $height"
        }
        val layoutParams = binding.coordinator.layoutParams
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.apply {
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                height,
            )
        }
        binding.coordinator.setLayoutParams(params)
    }

    /**
     * Shows the frequent tab's hot badge only when at least one seen URL is missing from the
     * visited user names. A null or empty seenUrls counts as visited and hides the badge; seen [a,
     * b] with visited [a] makes all false, so the badge shows.
     */
    fun updateFrequentlyHotVisible() {
        val repository = ServiceLocator.getVisitedUserRepo()
        val seenUrls = AdManager.seenUrls
        val isSiteVisitedEnough = seenUrls?.all { site -> site in repository.allVisitedUserNames } ?: true
        val isVisible = !isSiteVisitedEnough
        AppLogger.logBus.e {
            "setFrequentlyHotVisible: isVisible: $isVisible"
        }
        // Does nothing while the frequently tab has not been built.
        frequentTab?.view?.findViewById<View?>(R.id.viewHot)?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds tabs and pages when isForce is set, or when the login state or any page flag
     * differs from the last rebuild.
     */
    fun resetPageList(isLogin: Boolean, isForce: Boolean) {
        // Collect needs both isLogin and a true loginStateLiveData value; a null value counts as
        // false.
        val isShowCollect = isLogin && viewModel.loginStateLiveData.value == true
        val isShowExplore = if (isLogin) {
            FirebaseRemoteConfig.getInstance().getBoolean("is_use_explore")
        } else {
            false
        }
        val isShowTopics = TopicsManager.canShowDiscover(isLogin)
        // A null banner list counts as size 0, which hides the frequently page.
        val isShowFrequently = (viewModel.bannerState.value?.size ?: 0) > 0
        val isShowTrending =
            FirebaseRemoteConfig.getInstance().getBoolean("open_trending_page") && viewModel.trendingVisible

        AppLogger.logBus.e {
            "resetPageList: isLogin: $isLogin, " +
                    "isForce: $isForce, " +
                    "isShowCollect: $isShowCollect, " +
                    "isShowExplore: $isShowExplore, " +
                    "isShowTopics: $isShowTopics, " +
                    "isShowFrequently: $isShowFrequently, " +
                    "isShowTrending: $isShowTrending"
        }
        if (isForce ||
            isLoggedIn != isLogin ||
            lastShowCollect != isShowCollect ||
            lastShowExplore != isShowExplore ||
            lastShowTopics != isShowTopics ||
            lastShowFrequently != isShowFrequently ||
            lastShowTrending != isShowTrending
        ) {
            AppLogger.logBus.e {
                "resetPageList: start reset page list"
            }

            // Cached before building, so the next call compares against this state.
            isLoggedIn = isLogin
            lastShowCollect = isShowCollect
            lastShowExplore = isShowExplore
            lastShowTopics = isShowTopics
            lastShowFrequently = isShowFrequently
            lastShowTrending = isShowTrending

            // items, tabs and fragments grow together, so one index names the same page in each.
            // The order is fixed: Explore, Topics, Trending, Frequently, Collect.
            val items = ArrayList<Pair<Int, String>>()
            val tabs = ArrayList<TabLayout.Tab>()
            val fragments = ArrayList<Any?>()
            // Assigned while still empty; the same list object is filled below, so pageFragments
            // ends up holding every page.
            this.pageFragments = fragments

            if (isShowExplore) {
                items.add(R.drawable.home_ic_explore to context.getString(R.string.explore))
                fragments.add(exploreFragment)
                val tab = binding.tabLayout.newTab()
                exploreTab = tab
                tabs.add(tab)
            } else {
                exploreTab = null
            }

            if (isShowTopics) {
                items.add(R.drawable.home_ic_topics to context.getString(R.string.text_discover))
                fragments.add(topicsAdapter)
                val tab = binding.tabLayout.newTab()
                topicsTab = tab
                tabs.add(tab)
            } else {
                topicsTab = null
            }

            if (isShowTrending) {
                items.add(R.drawable.ic_home_trending_title to context.getString(R.string.trending_list))
                fragments.add(trendingAdapter)
                trendingTab = binding.tabLayout.newTab()
                tabs.add(trendingTab!!)
            }

            if (isShowFrequently) {
                items.add(R.drawable.home_ic_frequently to context.getString(R.string.frequently_visited))
                fragments.add(frequentAdapter)
                val tab = binding.tabLayout.newTab()
                frequentTab = tab
                tabs.add(tab)
            } else {
                frequentTab = null
            }

            if (isShowCollect) {
                items.add(R.drawable.home_ic_collect to context.getString(R.string.my_collection))
                fragments.add(collectAdapter)
                val tab = binding.tabLayout.newTab()
                collectTab = tab
                tabs.add(tab)
            } else {
                collectTab = null
            }

            // After clearing, TabLayout selects the first tab added to an empty layout, so a
            // rebuild starts with the first tab selected.
            binding.tabLayout.removeAllTabs()
            items.forEachIndexed { index, (iconRes, text) ->
                val itemBinding =
                    ItemHeaderBinding.inflate(
                        LayoutInflater.from(
                            binding.tabLayout.context
                        )
                    )
                itemBinding.icon.setImageResource(iconRes)
                itemBinding.name.text = text
                val container = itemBinding.container
                // Only the outer tabs get 12 dp of extra padding, for example 36 px at density 3
                // (36.5 truncated). A single tab takes only the index-0 branch, so it gets left
                // padding only.
                if (index == 0) {
                    container.setPadding(
                        (12f * binding.tabLayout.context.resources.displayMetrics.density + 0.5f).toInt(),
                        container.paddingTop,
                        container.paddingRight,
                        container.paddingBottom
                    )
                } else if (index == items.size - 1) {
                    container.setPadding(
                        container.paddingLeft,
                        container.paddingTop,
                        (12f * binding.tabLayout.context.resources.displayMetrics.density + 0.5f).toInt(),
                        container.paddingBottom
                    )
                }
                val tab = tabs[index]
                tab.customView = itemBinding.root
                binding.tabLayout.addTab(tab)
            }
            // Restyles the new tabs to match the current selection.
            updateTabsSelection(binding.tabLayout.selectedTabPosition)

            // The bar and divider hide when there is a single page, unless that page is Trending:
            // Topics alone hides them, while Trending alone shows them.
            val isShowTabs = items.size > 1 || (items.size == 1 && isShowTrending)
            binding.tabLayout.visibility = ViewUtils.toVisibility(isShowTabs)
            binding.divider.visibility = ViewUtils.toVisibility(isShowTabs)
            // hasTabs is true whenever any page exists, even if the bar is hidden.
            hasTabs = items.size > 0

            pagerAdapter?.apply {
                // The cast is unchecked, so nothing verifies the elements here; the adapter then
                // reloads its pages from this list.
                @Suppress("UNCHECKED_CAST")
                this.items = fragments as List<TopicFragment>
                notifyDataSetChanged()
            }

            // Posted 10 ms later on the app handler; nothing is posted when App.instance or its
            // handler is null.
            App.instance?.handler?.postDelayed(
                androidx.activity.m_2(this, 13),
                10,
            )
            return
        }
    }

    /**
     * Colours each tab against selectIndex: accent for the selected tab and black for the others.
     * Icon tint is skipped on the trending tab so its icons keep their own colours. Afterwards
     * every page fragment is notified.
     */
    fun updateTabsSelection(selectIndex: Int) {
        AppLogger.logBus.e {
            "setSelectTab: selectIndex: $selectIndex, tabCount: ${binding.tabLayout.tabCount}"
        }
        val processColor = ContextCompat.getColor(context, R.color.colorAccent)
        val normalColor = ContextCompat.getColor(context, R.color.black)
        for (index in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(index) ?: continue
            val isSelected = index == selectIndex
            val color = if (isSelected) processColor else normalColor

            val isTrending = tab == trendingTab
            tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.let {
                if (!isTrending) {
                    DrawableCompat.setTint(it.drawable, color)
                }
            }
            tab.customView?.findViewById<ImageView>(R.id.ivSecondIcon)?.let {
                if (!isTrending) {
                    DrawableCompat.setTint(it.drawable, color)
                }
            }
            tab.customView?.findViewById<TextView>(R.id.tvName)?.let {
                it.setTextColor(color)
                // The medium versus regular text appearance is applied only on API 28 and later;
                // older versions change the colour only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    androidx.core.widget.TextViewCompat.setTextAppearance(
                        it, if (isSelected) {
                            R.style.TextBase_Medium
                        } else {
                            R.style.TextBase_Regular
                        }
                    )
                }
            }
            // INVISIBLE rather than GONE keeps the background's space in the tab layout.
            tab.customView?.findViewById<View>(R.id.viewBg)?.let {
                if (isSelected) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
        }

        // The page at the pager's current item gets onLeave and every other page gets onEnter.
        // Each entry is cast to TopicFragment, and nothing runs while pageFragments is null.
        val currentItem = binding.pager.currentItem
        pageFragments?.forEachIndexed { index, any ->
            if (index == currentItem) {
                (any as TopicFragment).onLeave()
            } else {
                (any as TopicFragment).onEnter()
            }
        }
    }

    /**
     * Adapts a plain function to LiveData's Observer. Equality follows the wrapped function, so
     * two wrappers around equal functions count as the same observer where LiveData compares
     * observers with equals.
     */
    private class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is LiveDataObserver && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Sets the explore tab's icons from the two flags, then restyles all tabs. With explore on,
     * the second icon ends visible and loops its animation; with explore off and collect on, the
     * second icon shows without looping; with both off, the default icon shows.
     */
    private fun updateTabIcons() {
        AppLogger.logBus.e(LogExploreRefreshState(this))
        exploreTab?.let { tab ->
            val defaultIcon =
                tab.customView?.findViewById<ImageView>(R.id.ivIcon)
            val secondIcon =
                tab.customView?.findViewById<ImageView>(R.id.ivSecondIcon)
            // This return exits updateTabIcons itself, so the final restyle is also skipped when
            // either icon view is missing.
            if (defaultIcon == null || secondIcon == null) {
                return
            }
            if (isExploreOn) {
                crossFadeIcons(secondIcon, defaultIcon)
                // Loaded once and set to repeat forever from the start; it is cancelled before
                // each start so it restarts from its first frame.
                if (iconAnimation == null) {
                    iconAnimation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.home_explore_icon_anim,
                    )
                    iconAnimation?.repeatCount = Animation.INFINITE
                    iconAnimation?.repeatMode = Animation.RESTART
                }
                iconAnimation?.let {
                    it.cancel()
                    AppLogger.logBus.e(LogExploreRefreshAnimation)
                    secondIcon.startAnimation(it)
                }
            } else {
                // Stops the loop before swapping icons.
                secondIcon.clearAnimation()
                if (isCollectOn) {
                    crossFadeIcons(secondIcon, defaultIcon)
                } else {
                    crossFadeIcons(defaultIcon, secondIcon)
                }
            }
        }
        updateTabsSelection(binding.tabLayout.selectedTabPosition)
    }

    companion object {
        /**
         * Banner height in dp; bannerHeightPx converts it to pixels.
         */
        private const val bannerHeight = 150f
    }
}
