/*
 * Drives the main screen's three tabs (home, browser, download) in a ViewPager2 with swiping
 * disabled. Tab changes come from selectTab, and onPageSelected keeps selectedTab in sync. The
 * fixed order of tabs, icons and labels ties pager position i to icon i and label i. updateTabs
 * redraws icons, colors and text styles from selectedTab and topEnabled. The home fragment's
 * callback toggles topEnabled and triggers a redraw. The constructor also registers account and
 * download-counter observers and sets throttled click handlers.
 */
package drawer

import android.os.Build
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountManager
import app.databinding.MainDrawerBinding
import app.download.fragment.DownloadFragment
import app.home2.BrowserFragment
import app.home2.InsFragment
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import app.qa.ui.TabFragmentAdapter
import app.tab.TabFragment
import app.ui6.ClickHandler
import app.util3.ViewUtils
import androidx.core.content.ContextCompat
import config2.ServiceLocator
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import app.ui3.ResultObserver

internal class MainTabsController(

    val activity: MainActivity,
    private val binding: MainDrawerBinding,
    private val onTabSelected: (TabFragment) -> Unit

) {
    var topEnabled = false
    /**
     * Redraws only when the reported value differs, so repeated identical callbacks cost nothing.
     */
    val home = InsFragment().also { it.resultCallback = { enabled ->
        if (enabled != topEnabled) {
            topEnabled = enabled
            updateTabs()
        }
    } }
    val browser = BrowserFragment()
    val download = DownloadFragment()
    /**
     * Positions 0, 1 and 2 here must match the when in onPageSelected and the icon and label
     * lists.
     */
    private val tabs = arrayListOf<TabFragment>(home, browser, download)
    var selectedTab: TabFragment = home
    private val icons = arrayListOf(
        binding.searchButton, binding.menuButton, binding.downloadsButton
    )
    private val labels = arrayListOf(
        binding.counterText, binding.titleText, binding.subtitleText
    )
    /**
     * Registered as an observer of the current account state in init.
     */
    val refreshCallback = ResultObserver(this, 1)

    init {
        with(AccountManager) {
            curAccountState.addObserver(refreshCallback)
        }
        with(ServiceLocator) {
            // Zero or negative counts are ignored. A positive count is reset to 0 only while the
            // download tab is showing.
            getDownloadCounter().newSuccessTimesLiveData.observe(activity) {
                if (it <= 0) return@observe
                if (selectedTab == download) {
                    getDownloadCounter().saveNewSuccessTimes(0)
                }
            }
        }
        // Each handler ignores repeat clicks within 300 ms.
        ViewUtils.setThrottledClickListener(300, ClickHandler(this, 9), binding.footerContainer)
        ViewUtils.setThrottledClickListener(300, ActionClickListener(this, 6), binding.navItemsContainer)
        ViewUtils.setThrottledClickListener(300, NavigationClickListener(this, 7), binding.bannerContainer)
        binding.contentPager.let {
            it.adapter = TabFragmentAdapter(activity, tabs)
            // A limit of 2 around any page keeps all three fragments alive.
            it.offscreenPageLimit = 2
            // With swiping off, pages change only through setCurrentItem.
            it.isUserInputEnabled = false
            it.isSaveEnabled = false
            it.isSaveFromParentEnabled = false
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(index: Int) {
                    // Any index outside 0 to 2 keeps the previous selection.
                    selectedTab = when (index) {
                        0 -> home
                        1 -> browser
                        2 -> download
                        else -> selectedTab
                    }
                    updateTabs()
                    for (i in 0 until tabs.size) {
                        if (tabs[i] != selectedTab) {
                            tabs[i].onEnter()
                        } else {
                            tabs[i].onLeave()
                        }
                    }
                    // The scrim shows only on the home tab. On browser and download it is made
                    // invisible.
                    binding.drawerScrim.visibility = ViewUtils.toVisibleOrInvisible(
                        selectedTab != browser && selectedTab != download
                    )
                    onTabSelected(selectedTab)
                }
            })
        }
        // Starts on home without animation before the first redraw.
        selectTab(false)
        updateTabs()
    }

    fun updateTabs() {
        val index = tabs.indexOf(selectedTab)
        for (tabIndex in 0 until tabs.size) {
            val tab = icons[tabIndex]
            val label = labels[tabIndex]
            val isSelected = tabIndex == index
            val color = ContextCompat.getColor(activity, if (isSelected) R.color.colorAccent else R.color.colorTextSecondary)
            // The search button (index 0) shows the top icon when topEnabled is true, and
            // otherwise the home icon, in either its selected or plain form.
            tab.setImageResource(when {
                tab == binding.menuButton -> if (isSelected) R.drawable.main_ic_tab_browser_selected else R.drawable.main_ic_tab_browser
                tab == binding.downloadsButton -> if (isSelected) R.drawable.main_ic_tab_download_selected else R.drawable.main_ic_tab_download
                topEnabled -> if (isSelected) R.drawable.main_ic_tab_top_selected else R.drawable.main_ic_tab_top
                else -> if (isSelected) R.drawable.main_ic_tab_home_selected else R.drawable.main_ic_tab_home
            })
            label.setTextColor(color)
            // Text appearance is switched only on API 28 and above. Older devices change just the
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                androidx.core.widget.TextViewCompat.setTextAppearance(label, if (isSelected) R.style.TextBase_Medium
                else R.style.TextBase_Regular)
            }
        }
    }

    fun selectTab(smoothScroll: Boolean) {
        // indexOf gives -1 if selectedTab is not one of the three tabs.
        val index = tabs.indexOf(selectedTab)
        binding.contentPager.setCurrentItem(index, smoothScroll)
        for (i in 0 until tabs.size) {
            if (tabs[i] != selectedTab) {
                tabs[i].onEnter()
            } else {
                tabs[i].onLeave()
            }
        }
        onTabSelected(selectedTab)
    }
}
