/*
 * Shows one tab per user from the item source handed over through the companion's static field,
 * with a pager page for each user's content, and lets the user select content and download it.
 * onCreate reads that source, builds the pager adapter and custom tab views, then wires the
 * LiveData observers, the reward observer and throttled clicks. The refresh methods rebuild the
 * download button, header, remaining count and selection label from the adapter's bound holders
 * and from global account, ad and reward state. Swiping is off, so the pager only moves through
 * selectTab.
 */
package selnevia.instagram.video.downloader.photo.personal

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.applovin.exoplayer2.l.b0_2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics

import app.account.AccountManager
import app.listeners.ActionClickListener
import app.ui6.ClickHandler
import download2.DownloadManager
import media.MediaDownloadHelper
import app.personal.list.PersonalAdapter
import interstitial.AdManager
import app.ui5.BaseActivity
import billing.BillingManager
import app.databinding.BaseMainBinding
import app.databinding.ItemCardBindingBase
import selnevia.instagram.video.downloader.photo.ig.R
import listeners.LoginPolicyView
import listeners.PersonalItemsBase
import listeners.PersonalLoadMoreAction
import listeners.PersonalMediaRefreshAction
import listeners.PersonalPageChangeListener
import listeners.PersonalProgressUpdater
import listeners.PersonalRetryAction
import listeners.PersonalSelectionLimitCheck
import listeners.PersonalStatusObserver
import listeners.PersonalSyncAction
import listeners.PersonalTabListener
import listeners.PersonalToggleAction
import listeners.TaskViewModel
import logging.AppLogger
import reward.RewardManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ui.FadeAnimationListener
import app.util3.ViewUtils

class PersonalActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the early finish, so the other methods here can read it.
     */
    lateinit var binding: BaseMainBinding
    var adapter: PersonalAdapter? = null
    var fromTag: String? = null
    var analyticsBundle: Bundle? = null
    var selectedTab: TabLayout.Tab? = null
    /**
     * Lazy, so the view is only built the first time refreshHeader finds no account.
     */
    val header by lazy { LoginPolicyView(this) }
    /**
     * Dialogs kept here are drained in onStop once the activity is finishing.
     */
    @JvmField val dialogs = ArrayList<Dialog>()
    val viewModel by lazy { ViewModelProvider(this)[TaskViewModel::class.java] }
    /**
     * Added to the reward flow in onCreate and removed in clearDestroyListeners; the two calls
     * must stay paired.
     */
    val listener = PersonalStatusObserver(this)
    lateinit var loadFactory: PersonalItemsBase
    val remainDownloads = BillingManager.getInstance().remainLiveData

    override fun clearDestroyListeners() {
        super.clearDestroyListeners()
        // Leaving it registered would keep the reward flow pointing at a destroyed activity.
        RewardManager.getInstance().rewardFlow.removeObserver(listener)
        // The bundle is null when no from_tag extra was given, and the event is still logged.
        FirebaseAnalytics.getInstance(this).logEvent("personal_exit", analyticsBundle)
        k_2.k("personal_exit", analyticsBundle, AppLogger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionMarginTop(binding.llTop)

        // The source only arrives through the static field set by start. Without it, the return
        // stops the rest of onCreate from building an empty screen.
        loadFactory = pendingLoadFactory ?: run {
            finish()
            return
        }
        fromTag = intent?.getStringExtra("from_tag")
        fromTag?.let { from ->
            analyticsBundle = b0_2.e("from", from)
        }
        FirebaseAnalytics.getInstance(this).logEvent("personal_enter", analyticsBundle)
        k_2.k("personal_enter", analyticsBundle, AppLogger)
        binding.moveContainer.horizontalEnable = false
        viewModel.progressListener = PersonalProgressUpdater(this)
        // The adapter is given four callbacks bound to this activity, which it uses for selection
        // limits, retry, sync and load more.
        adapter = PersonalAdapter(
            this,
            PersonalSelectionLimitCheck(this),
            PersonalRetryAction(this),
            PersonalSyncAction(this),
            PersonalLoadMoreAction(this)
        )
        val pageCallback = PersonalPageChangeListener()
        binding.pager.registerOnPageChangeCallback(pageCallback)
        binding.pager.adapter = adapter
        binding.pager.offscreenPageLimit = 1
        // Pages change only through selectTab, so the selected tab and the page cannot drift
        // apart.
        binding.pager.isUserInputEnabled = false
        adapter?.apply {
            // The adapter gets its own copy of the list, so later changes to the source's list do
            // not reach it without a new assignment.
            items = loadFactory.items?.let { ArrayList(it) }
            notifyDataSetChanged()
        }
        binding.tabLayout.removeAllTabs()
        loadFactory.items?.forEachIndexed { index, item ->
            val itemBinding = ItemCardBindingBase.inflate(LayoutInflater.from(this), null, false)
            itemBinding.tvLabel.text = item.userName
            Glide.with(this).load(item.avatarUrl)
                .transform(CircleCrop())
                .into(itemBinding.ivIcon)
            val itemView = itemBinding.root
            // The first tab gets an 8dp left inset. For example, at density 2.75 the padding is
            // (22 + 0.5).toInt() = 22 px.
            if (index == 0) {
                val dp8 = (8.0f * resources.displayMetrics.density + 0.5f).toInt()
                itemView.setPadding(dp8, 0, 0, 0)
            }
            val newTab = binding.tabLayout.newTab()
            newTab.setCustomView(itemView)
            binding.tabLayout.addTab(newTab)
        }
        val tabCallback = PersonalTabListener(this)
        binding.tabLayout.addOnTabSelectedListener(tabCallback)
        // selectedTab is still null here, so only the new tab animates. If there are no items,
        // getTabAt returns null and the pager stays at 0.
        selectTab(binding.tabLayout.getTabAt(0))
        refreshHeader()
        updateDownloadVisibility()
        refreshRemainCount()
        refreshSelectionState()
        // Each change to the remaining-download value goes to PersonalToggleAction.
        remainDownloads.observe(this, Observer(PersonalToggleAction(this)))
        RewardManager.getInstance().rewardFlow.addObserver(listener)
        ViewUtils.setOnThrottledClick(500, { finish() }, binding.ivBack)
        ViewUtils.setOnThrottledClick(500, { finish() }, binding.tvTitle)
        viewModel.taskLiveData.observe(this, Observer(PersonalMediaRefreshAction(this)))
        ViewUtils.setOnThrottledClick(500, { downloadSelected() }, binding.tvDownload)
        ViewUtils.setOnThrottledClick(500, ClickHandler(this, 4), binding.tvCancel)
        ViewUtils.setOnThrottledClick(500, ActionClickListener(this, 4), binding.tvAdd)
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only on a real finish. A plain stop, such as going to the background, keeps
        // the dialogs.
        if (isFinishing) {
            dialogs.forEach {
                s_2.n(it)
            }
            dialogs.clear()
        }
    }

    /**
     * The button is shown only when the current user's page has content. On the inner page 0 that
     * means a non-empty timeline list. On any other inner page it means a non-empty selection in
     * the media holder that matches the story pager's current item. Each missing adapter or holder
     * along the way hides the button.
     */
    fun updateDownloadVisibility() {
        val adapter = adapter ?: run {
            binding.tvDownload.visibility = ViewUtils.visibleOrInvisible(false)
            return
        }
        val position = binding.pager.currentItem
        val item = adapter.items?.getOrNull(position)
        // Holders are matched by item rather than by position, because only bound pages have
        // holders.
        val holder = adapter.boundHolders.firstOrNull { it.item == item }
        val contentAdapter = holder?.contentAdapter
        if (holder == null || contentAdapter == null) {
            binding.tvDownload.visibility = ViewUtils.visibleOrInvisible(false)
            return
        }
        var hasItems = false
        if (holder.binding.viewPager.currentItem != 0) {
            contentAdapter.storyHolder?.let { storyHolder ->
                storyHolder.adapter?.let {
                    val currentItem = storyHolder.binding.pager.currentItem
                    val selected = it.items?.getOrNull(currentItem)
                    val mediaHolder = it.holders.firstOrNull { it1 -> it1.item == selected }
                    hasItems = !mediaHolder?.adapter?.selectedItems.isNullOrEmpty()
                }
            }
        } else {
            contentAdapter.listHolder?.dataSource?.timeline?.entries?.let {
                hasItems = !it.isEmpty()
            }
        }
        binding.tvDownload.visibility = ViewUtils.visibleOrInvisible(hasItems)
    }

    /**
     * With an account, the login header is hidden and page 0 is rebound. Without one, the header
     * fills the container and shows the first user's name and avatar.
     */
    fun refreshHeader() {
        val hasAccount = AccountManager.curAccount != null
        binding.frameContainer.visibility = ViewUtils.visibleOrGone(!hasAccount)
        if (hasAccount) {
            adapter?.notifyItemChanged(0)
        } else {
            // The header root is reused across calls. Clearing first detaches it, since adding a
            // view that already has a parent throws.
            binding.frameContainer.removeAllViews()
            // -1 is MATCH_PARENT for both width and height.
            binding.frameContainer.addView(header.binding.root, -1, -1)
            val user = loadFactory.items?.getOrNull(0)
            user?.let {
                val headerBinding = header.binding
                headerBinding.nameView.text = user.userName
                Glide.with(headerBinding.avatarImage).load(user.avatarUrl)
                    .placeholder(R.drawable.ic_personal_default2)
                    .into(headerBinding.avatarImage)
            }
        }
    }

    fun refreshRemainCount() {
        // True when the app is not ad-free, which is the only case where the remaining-count bar
        // is shown.
        val zero = AdManager.isAdFree().not()
        binding.topLayout.visibility = ViewUtils.visibleOrGone(zero)
        val remain = RewardManager.getInstance().rewardCount.toString()
        binding.tvRemain.text = getString(R.string.remain_downloads, remain)
    }

    /**
     * The label, background and cancel button follow the selection count on the current page. With
     * 0 selected it reads please_select and cancel is hidden. With 3 selected it reads
     * download_num for 3 and cancel shows.
     */
    fun refreshSelectionState() {
        AppLogger.log { "PersonalActivityTT:: refreshSelectedState: " }
        val selected = adapter?.getSelectedItems(binding.pager.currentItem)?.size ?: 0
        val isZero = selected == 0
        binding.tvDownload.setBackgroundResource(
            if (isZero) R.drawable.bg_button_theme_unselected else R.drawable.bg_button_theme
        )
        binding.tvDownload.text = if (isZero) {
            getString(R.string.please_select)
        } else {
            getString(R.string.download_num, selected)
        }
        binding.tvCancel.visibility = ViewUtils.visibleOrGone(isZero.not())
    }

    /**
     * Starts the download of each item selected on the current page, as a single item's download
     * does; each one uses a remaining download. The selection is then cleared.
     */
    fun downloadSelected() {
        // An empty or null selection returns before any download starts or any count is used up.
        val tasks = adapter?.getSelectedItems(binding.pager.currentItem)
        if (tasks.isNullOrEmpty()) return
        tasks.forEach {
            DownloadManager.getInstance(this).startDownload(it, MediaDownloadHelper.buildFileName(it))
            RewardManager.getInstance().consume()
        }
        // Tasks are also handed to the view model, whose task LiveData is observed by
        // PersonalMediaRefreshAction.
        viewModel.addTasks(tasks)
        resetSelections()
        // Refreshed after the loop so the label shows the count after every consume call.
        refreshRemainCount()
    }

    fun resetSelections() {
        // Releasing each bound holder clears its selection. The label is then recomputed from the
        // now empty state.
        adapter?.boundHolders?.forEach { it.release() }
        refreshSelectionState()
    }

    fun selectTab(tab: TabLayout.Tab?) {
        val position = tab?.position ?: 0
        // The old tab animates out before the new one animates in. selectedTab is stored before
        // the pager scrolls.
        animateTabSelection(selectedTab, false)
        animateTabSelection(tab, true)
        selectedTab = tab
        binding.pager.setCurrentItem(position, true)
    }

    companion object Launcher {
        // Set by start() right before the activity is launched
        @JvmField
        var pendingLoadFactory: PersonalItemsBase? = null

        fun start(activity: Activity, factory: PersonalItemsBase?, from: String?) {
            pendingLoadFactory = factory
            val intent = Intent(activity, PersonalActivity::class.java).apply {
                putExtra("from_tag", from)
            }
            activity.startActivity(intent)
        }

        /**
         * Same as start.
         */
        fun launch(activity: Activity, factory: PersonalItemsBase?, from: String?) = start(activity, factory, from)

        @JvmStatic
        fun animateTabSelection(tab: TabLayout.Tab?, toSelected: Boolean) {
            if (tab == null) return
            val viewRoot = tab.customView as? ViewGroup
            val flProfile = viewRoot?.findViewById<View>(R.id.flProfile)
            val bg = (tab.customView as? ViewGroup)?.findViewById<View>(R.id.viewProfileBg)
            val tvName = (tab.customView as? ViewGroup)?.findViewById<TextView>(R.id.tvName)
            // The unselected text colour is a fixed colour int.
            tvName?.setTextColor(if (toSelected) Color.BLACK else -6316129)
            // Text colour still changes when the profile views are missing; only the animation is
            // skipped.
            if (flProfile == null || bg == null) return
            val endValue = if (toSelected) 1.0f else 0.0f
            val startValue = if (toSelected) 0.0f else 1.0f
            ValueAnimator.ofFloat(startValue, endValue).apply {
                duration = 150L
                interpolator = LinearInterpolator()
                // FadeAnimationListener receives each frame of the 0 to 1 (or 1 to 0) value for
                // the background and profile views.
                addUpdateListener(FadeAnimationListener(bg, flProfile))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    // Pins the final state after the animation. Selected gives alpha 1 and scale
                    // 0.82 + 0.18 = 1.0; unselected gives alpha 0 and scale 0.82.
                    override fun onAnimationEnd(animator: Animator) {
                        bg.alpha = endValue
                        val scale = 0.82f + (endValue * 0.18f)
                        flProfile.scaleX = scale
                        flProfile.scaleY = scale
                    }
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
        }
    }
}
