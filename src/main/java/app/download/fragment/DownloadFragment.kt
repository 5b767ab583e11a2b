/*
 * Hosts a three-page pager of download lists (video, photo, audio) and keeps every page in step
 * with one shared sort order, layout type and selected account. Settings are read from preferences
 * in onViewCreated, pushed to each page, and written back whenever setSortBy or setDisplayType
 * runs. With the account sort, loadAccounts builds a horizontal account strip from the ids in
 * downloads and saved accounts, and applySettings then reloads every page. Lifecycle callbacks
 * also manage the download banner and clear any select-all state when the user leaves or pauses.
 */
package app.download.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.k_2
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.ig.R
import accounts.AccountAdapter
import accounts.AccountBean
import app.account.AccountManager
import app.ads4.AdManager
import app.ads4.BaseAd
import app.common.SpUtils
import config2.ServiceLocator
import app.databinding.TabPagerBaseBinding
import app.dialog.ProgressDialog as ProgressDialog3
import app.discover.TopicFragment
import app.download4.DownloadListFragment
import download2.DownloadStore2
import logging.AppLogger
import androidx.core.content.ContextCompat
import app.ui5.DestroyListenerRegistry
import viewmodel.DownloadViewModel
import trigger.CheckShowHolder
import trigger.CheckShowLog
import interstitial.AdManager as AdState

class DownloadFragment : TopicFragment(3) {

    var binding: TabPagerBaseBinding? = null
    var dialog: ProgressDialog3? = null
    /**
     * Stays -1 until the first onPageSelected call stores the pager position.
     */
    var currentTab = -1
    @set:JvmName("setSortByValue")
    lateinit var sortBy: String
    @set:JvmName("setDisplayTypeValue")
    lateinit var displayType: String
    var selectedAccount: AccountBean? = null
    var accountAdapter: AccountAdapter? = null
    var sortListener: ((String) -> Unit)? = null
    @JvmField var stateListener: ((Boolean) -> Unit)? = null
    var accountItems: ArrayList<AccountBean>? = null


    /**
     * On each page switch, syncs the tab row, clears select-all on every other page, resets the
     * selected-count text and reloads the new page's tasks.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            binding?.tabLayout?.getTabAt(position)?.select()
            currentTab = position

            // 如果当前标签页不是全选状态，则通知取消全选
            val currentAdapter = currentPage.currentAdapter
            // The select-all listener is told false unless the newly shown page is already fully
            // checked.
            if (currentAdapter?.isChecked != true) {
                stateListener?.invoke(false)
            }

            // 取消所有非当前标签页的全选状态
            pagerAdapter.fragments.forEachIndexed { index, fragment ->
                if (index != currentTab || fragment.currentAdapter?.isChecked != true) {
                    fragment.currentAdapter?.setChecked(false)
                }
            }

            notifySortChanged(this@DownloadFragment)
            DownloadListFragment.loadTasks(currentPage)
        }
    }


    val pagerAdapter by lazy {
        PagerAdapter(childFragmentManager, lifecycle)
    }

    /**
     * Picks the page object at the pager's current position, falling back to index 0 while the
     * binding is null.
     */
    val currentPage get() = pagerAdapter.fragments[binding?.pager?.currentItem ?: 0]

    /** The list page currently shown. */
    fun getListState() = currentPage

    /**
     * Holds the account ids used for the last strip rebuild; loadAccounts compares against it to
     * skip rebuilds when nothing changed.
     */
    val selectedAccountKeys = mutableSetOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download, container, false, null)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        // 下载横幅广告
        AdManager.getAd("download_banner_ad", null)?.also { BaseAd.forcePortrait(it)  }
        AccountManager.curAccountState.removeObserver(eventObserver)
    }

    /**
     * sortBy is lateinit and read here, so onViewCreated must have run before this is called.
     */
    override fun onLeave() {
        if (!isAdded || activity == null) return

        // 根据是否为首次访问来初始化视图
        if (!DownloadStore2.isLoaded) {
            // 确定显示哪个标签页
            val firstNonAudioTask = DownloadStore2.downloadsLiveData.value?.firstOrNull {
                it.mediaInfo.mediaType != "audio"
            }
            val tabToShow = firstNonAudioTask?.mediaInfo?.mediaType ?: "video"

            // Index 1 is the photo page in PagerAdapter's fixed order; any other type lands on the
            // video page.
            binding?.pager?.setCurrentItem(
                if (tabToShow == "photo") 1 else 0, false
            )

            if (sortBy == "sort_by_account") {
                loadAccounts(forceReload = true, isRetry = true)
            }
            // Setting the flag makes later calls take the else branch, which only forces an
            // account reload.
            DownloadStore2.isLoaded = true
        } else {
            loadAccounts(forceReload = true)
        }

        applySettings()
        if (AdState.isAdFree()) {
            CheckShowHolder.action?.invoke()
            AppLogger.e(CheckShowLog)
        }

        // Resets the stored count of new successful downloads to zero each time this runs.
        ServiceLocator.getDownloadCounter().saveNewSuccessTimes(0)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen drops any select-all state so it is not shown on return.
        stopAll()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.e { "onResume: " }
        val activity = (activity as? DestroyListenerRegistry)
        AdState.setActivity(activity)
        // When canShowAd is false, the banner is shown at once if ready; otherwise a callback is
        // attached so it is placed in the container once it becomes available.
        if (!AdState.canShowAd()) {
            binding?.rootFrame?.let { container ->
                if (AdManager.isAdReady("download_banner_ad")) {
                    AdManager.getAd("download_banner_ad", null)?.showInContainer(container)
                } else {
                    AdManager.getAd("download_banner_ad", null)?.also { ad ->
                        ad.callback = AdContainerShowCallback(this, ad, container)
                        BaseAd.forcePortrait(ad)
                    }
                }
            }
        } else {
            AppLogger.e(CheckableRow)

            // Otherwise the banner container is emptied and hidden, but only if it is currently
            // visible.
            binding?.rootFrame?.let {
                if (it.visibility == View.VISIBLE) {
                    it.removeAllViews()
                    it.visibility = View.GONE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // compareAndSet clears the flag, so the pager adapter is refreshed once per time the flag
        // is raised.
        if (AdState.loading.compareAndSet(true, false)) {
            pagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            val provider = ViewModelProvider(this)
            provider.get(DownloadViewModel::class.java)
            it.refreshContent()
        }
        binding?.lifecycleOwner = this
        notifySortChanged(this)
        val tab = binding?.tabLayout?.getTabAt(0)
        // Tab 0 starts styled as selected in the accent color and the other two in black, matching
        // the pager's initial page 0.
        styleTab(R.color.colorAccent, tab, true)

        styleTab(
            R.color.black, binding?.tabLayout?.getTabAt(1), false
        )

        styleTab(
            R.color.black, binding?.tabLayout?.getTabAt(2), false
        )
        binding?.tabLayout?.addOnTabSelectedListener(DownloadTabSelectedListener(this))
        // With state saving off, the pager starts fresh each time the view is recreated instead of
        // restoring saved page state.
        binding?.pager?.setSaveEnabled(false)
        binding?.pager?.setAdapter(pagerAdapter)
        binding?.pager?.registerOnPageChangeCallback(pageChangeListener)
        context?.let {
            // Tapping an account clears select-all, makes that account current and reloads every
            // page for it.
            accountAdapter = AccountAdapter(it) { account ->
                stopAll()
                selectedAccount = account
                applySettings()
                context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("download_account_list_item_click", null)
                    k_2.k("download_account_list_item_click", null, AppLogger)
                }
            }.also { adapter ->
                binding?.recyclerView?.setAdapter(adapter)
            }
            binding?.recyclerView?.setLayoutManager(LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false))
        }

        AccountManager.curAccountState.addObserver(eventObserver)
        pagerAdapter.fragments.forEach { fragment ->
            fragment.checkedListener = tabListener
        }


        // Stored preferences are used, with "sort_by_time" and "layout_grid" as defaults when no
        // context or value exists.
        sortBy = context?.let {
            SpUtils.getString2(
                it, "user_setting_sort_type", "sort_by_time"
            )
        } ?: "sort_by_time"
        displayType = context?.let {
            SpUtils.getString2(
                it, "user_setting_layout_type", "layout_grid"
            )
        } ?: "layout_grid"

        // With no current account, a default entry with an empty user id is used, which matches
        // the "Default" item added to the account strip.
        selectedAccount = AccountManager.curAccount?.let {
            AccountBean(
                it.userId, it.avatarUrl, it.displayName, it.isDelete
            )
        } ?: AccountBean(
            "", null, App.appContext?.applicationContext?.getString(R.string.defaults) ?: "Default", false
        )

        pagerAdapter.fragments.forEach { fragment ->
            ReloadDownloadListAction(this@DownloadFragment)
            fragment.sortType = sortBy
            fragment.layoutType = displayType
            fragment.accountInfo = selectedAccount
        }

        // Both setters write the values back to preferences and refresh the pages with them.
        setSortBy(sortBy)
        setDisplayType(displayType)
    }

    fun styleTab(colorRes: Int, tab: TabLayout.Tab?, selected: Boolean) {
        // The custom tab view is inflated only once; later calls reuse it and only restyle its
        // text.
        if (tab?.customView == null) tab?.setCustomView(R.layout.layout_tab_item)
        val textView = tab?.customView?.findViewById<TextView>(android.R.id.text1)

        // The text appearance is switched only on API 28 and above; the color is set on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && textView != null) {
            TextViewCompat.setTextAppearance(
                textView, if (selected) R.style.TextBase_Medium else R.style.TextBase_Regular
            )
        }
        context?.let { ctx ->
            textView?.setTextColor(ContextCompat.getColor(ctx, colorRes))
        }
    }

    fun setDisplayType(displayType: String) {
        if (!isAdded || activity == null) return
        this.displayType = displayType

        // Each page gets the new layout type and rebuilds its RecyclerView before the value is
        // saved.
        pagerAdapter.fragments.forEach { fragment ->
            fragment.layoutType = displayType
            fragment.setupRecyclerView()
        }

        context?.let {
            SpUtils.putString2(it, "user_setting_layout_type", this.displayType)
        }
    }

    fun loadAccounts(forceReload: Boolean = false, isRetry: Boolean = false) {
        // 收集所有账户ID
        val uniqueAccountIds = linkedSetOf<String>()
        val allAccounts = AccountManager.userAccountDao.getAllAccounts()

        val accountBeans = allAccounts?.map { account ->
            account?.let {
                AccountBean(
                    it.userId, it.avatarUrl, it.displayName, it.isDelete
                )
            } ?: AccountBean(
                "", null, App.appContext?.applicationContext?.getString(R.string.defaults) ?: "Default", false
            )
        }

        if (context != null) {
            val downloadAccountIds = DownloadStore2.downloadsLiveData.value
                ?.filter { it.mediaInfo.userId != null }
                ?.map { it.mediaInfo.userId!! }
                ?.toSet()
            if (!downloadAccountIds.isNullOrEmpty()) {
                uniqueAccountIds.addAll(downloadAccountIds)
            }

            val activeAccountIds = accountBeans?.filter { !it.isDeleted }?.map { it.userId }?.toSet()
            if (!activeAccountIds.isNullOrEmpty()) {
                uniqueAccountIds.addAll(activeAccountIds)
            }

            // The strip is rebuilt when no keys are stored yet, when the id set differs, or when
            // either flag is true; otherwise only applySettings runs.
            if (selectedAccountKeys.isEmpty() || uniqueAccountIds != selectedAccountKeys || forceReload || isRetry) {
                selectedAccountKeys.clear()
                selectedAccountKeys.addAll(uniqueAccountIds)

                // 更新账户项
                val userAccounts = AccountManager.userAccountDao.getAllAccounts()
                // Saved accounts are kept when their id is in the set, so a deleted account still
                // appears if one of its downloads remains.
                accountItems = userAccounts?.filter {
                    it.userId in uniqueAccountIds
                }?.mapTo(ArrayList()) { account ->
                    account?.let {
                        AccountBean(
                            it.userId, it.avatarUrl, it.displayName, it.isDelete
                        )
                    } ?: AccountBean(
                        "", null, App.appContext?.applicationContext?.getString(R.string.defaults) ?: "Default", false
                    )
                }

                // 选择逻辑
                val hasSelectedAccount = selectedAccount?.userId in selectedAccountKeys
                // If the current account is no longer among the keys, or on retry, the account
                // owning the first download is chosen instead. This can leave the selection null
                // when no item matches.
                if (!hasSelectedAccount || isRetry) {
                    val taskUserId = DownloadStore2.downloadsLiveData.value?.firstOrNull()?.mediaInfo?.userId
                    selectedAccount = accountItems?.firstOrNull { it.userId == taskUserId }
                }

                accountAdapter?.let { adapter ->
                    val items = accountItems
                    val selectedItem = selectedAccount
                    val list = adapter.accounts
                    list.clear()
                    items?.let { list.addAll(it) }

                    val defaultName = App.appContext?.applicationContext?.getString(R.string.defaults) ?: "Default"
                    // A "Default" entry with an empty user id is always appended last to the
                    // strip.
                    list.add(AccountBean("", null, defaultName, false))

                    // A null selection matches the empty id, so it selects the default entry. For
                    // example, items [A, B] with no selection give [A, B, Default] and index 2; an
                    // index of -1 falls back to 0.
                    val selectedBean = list.firstOrNull { it.userId == (selectedItem?.userId ?: "") }
                    selectedBean?.isSelected = true

                    adapter.selectedIndex = list.indexOf(selectedBean).takeIf { it >= 0 } ?: 0
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Runs even when there is no context, so the pages are still reloaded with the current
        // sort and account.
        applySettings()
    }

    /** Rebuilds the account strip even when the account ids did not change. */
    fun reloadAccounts() = loadAccounts(forceReload = true)

    fun setSortBy(sortBy: String) {
        if (!isAdded || activity == null) return
        this.sortBy = sortBy
        // The account strip is visible only for the account sort. Both branches reach
        // applySettings, since loadAccounts ends with it.
        binding?.contentLayout?.visibility = if (sortBy == "sort_by_account") View.VISIBLE else View.GONE
        if (this.sortBy == "sort_by_account") {
            loadAccounts()
        } else {
            applySettings()
        }

        context?.let {
            SpUtils.putString2(it, "user_setting_sort_type", this.sortBy)
        }
    }

    /**
     * Pushes the shared sort order and selected account into every page and its adapter, then
     * reloads that page's tasks.
     */
    fun applySettings() {
        pagerAdapter.fragments.forEach { fragment ->
            fragment.sortType = sortBy
            fragment.currentAdapter?.sortOrder = sortBy
            fragment.accountInfo = selectedAccount
            DownloadListFragment.loadTasks(fragment)
        }
    }

    val tabListener = SelectionCountListener(this)
    val eventObserver = EventObserver(this, 0)

    fun stopAll() {
        if (!isAdded || activity == null) return
        stateListener?.invoke(false)
        pagerAdapter.fragments.forEach { fragment ->
            fragment.currentAdapter?.setChecked(false)
        }
    }

    class PagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {
        /**
         * The three pages are created once and kept in this fixed order. createFragment hands back
         * these same instances, so the other methods can reach each page by index.
         */
        val fragments =
            arrayListOf(DownloadListFragment("video"),
         DownloadListFragment("photo"),
         DownloadListFragment("audio"))

        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }


    companion object {
        /** The tab shown first: the video page. */
        const val defaultIndex = 0

        // 将已选数量重置为 0
        @JvmStatic
        fun notifySortChanged(fragment: DownloadFragment) {
            // Sends the localized "selected" label followed by a count of zero to the sort
            // listener.
            fragment.sortListener?.invoke(fragment.getString(R.string.selected) + " 0 ")
        }
    }

}
