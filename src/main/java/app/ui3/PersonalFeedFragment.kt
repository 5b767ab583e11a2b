/*
 * Shows a three-column grid of a user's posts for batch download and keeps it in step with
 * download state and the reward quota. When the view is created, the fragment inflates its list
 * from a stub, wires up the adapter and the throttled click handlers, and reads its arguments. It
 * then calls loadContent, which picks one of four outcomes: the offline panel, the login prompt,
 * an error state, or a background timeline load. fetchTimeline does the network work and stores
 * the returned group in timeline, which it passes back into the next request. The batches list
 * holds the items that onResume pushes back into the adapter. Live-data observers are tied to the
 * view lifecycle, while eventListener is registered in onViewCreated and unregistered only in
 * onDestroy.
 */
package app.ui3

import app.ui4.ActionClickHandler as ActionButtonClickListener
import app.ui4.ActionClickListener as ActionClickListener2
import app.ads4.AdManager as AdLoader
import interstitial.AdManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.CookieManager
import android.widget.CompoundButton
import androidx.activity.k_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.w0_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiResponse
import app.ui5.BaseActivity
import app.batchdownload.ui.ActionClickListener
import app.batchdownload.ui.BatchDownloadAdapter
import app.batchdownload.ui.BatchViewHolder
import app.batchdownload.ui.FeedViewModel
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.StatusUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.smaato.sdk.nativead.view.b_2
import app.util4.CookieUtil
import app.databinding.ListBindingBase
import app.common.GridSpacingDecoration2
import app.soldedex.InsDetector
import download2.DownloadManager
import download2.DownloadStore2
import app.observer.ObservableRegistry
import fetch.MultiFragmentItemAdapter
import handlers.ClickDispatchHandler
import app.ui.click.ClickHandler as LoginLayoutClickListener
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.ig.R
import app.batch.ui.BatchCheckListener
import logging.AppLogger
import app.insta.model.InsPostGroup
import network.NetworkMonitorHolder
import observers.InsDetectObserver
import paging.FeedLoadMoreListener
import reward.RewardManager
import bean.TaskVO
import app.insta.loadTimelinePage
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.util3.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("LogNotTimber", "UNCHECKED_CAST")
open class PersonalFeedFragment: Fragment() {

    companion object {
        const val PAGE_START = 0
    }

    //用户名
    open var username: String? = null
    open var profilePicUrl: String? = null

    var recyclerView: RecyclerView? = null
    open var refreshLayout: SmartRefreshLayout? = null

    open var timeline: InsPostGroup? = null

    @JvmField
    var binding: ListBindingBase? = null

    val eventListener: FragmentUpdateObserver

    /**
     * Iteration works on a snapshot, so additions made while the checked-count loop or the status
     * scan is running do not throw ConcurrentModificationException.
     */
    val batches = CopyOnWriteArrayList<BatchBean>()

    /**
     * Built on first access, which is in onViewCreated, so the tab name is fixed then from the
     * runtime class: a StoryHomeFragment gets "story_tab" and every other instance gets
     * "post_tab".
     */
    private val adapterHolder = lazy {
        val tagName = getTabName()
        BatchDownloadAdapter(tagName)
    }
    val adapter: BatchDownloadAdapter
        get() = adapterHolder.value

    fun getTabName(): String {
        return if (this is StoryHomeFragment) "story_tab"
        else "post_tab"
    }

    open fun getNetErrorEvent(): String {
        return "postDown_netError"
    }

    open fun getShowEvent(): String {
        return "postDown_show"
    }

    /**
     * Decides in showLoadFailed whether the action button on the error panel is shown, and only
     * while a username is also set.
     */
    var showJumpBrowser = true

    init {
        eventListener = FragmentUpdateObserver(this)
    }

    open fun initViews() {
        // The stub leaves the hierarchy once it is inflated, so a repeated call finds no stub and
        // keeps the current recyclerView and refreshLayout. If no stub is found, both stay null
        // and the later null-safe calls on them do nothing.
        view?.let { parent ->
            val viewStub = parent.findViewById<ViewStub>(R.id.rvStub)
            viewStub?.let { stub ->
                stub.layoutResource = R.layout.layout_batch_list_default
                val rootView = stub.inflate()
                recyclerView = rootView.findViewById<RecyclerView>(R.id.rvList)
                refreshLayout = rootView.findViewById(R.id.refreshLayout)

            }
        }

    }

    open fun loadArguments() {
        username = arguments?.getString("username")
        profilePicUrl = arguments?.getString("profilePicUrl")
        // The fallback of true applies only when there are no arguments at all; a Bundle without
        // the key makes getBoolean return false.
        showJumpBrowser = arguments?.getBoolean("is_show_jump_browser") ?: true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_personal_feed, container,
            false, null)
        binding?.lifecycleOwner = this@PersonalFeedFragment

        return binding?.root
    }

    final override fun onDestroy() {
        super.onDestroy()

        ObservableRegistry.unregister(2, eventListener)

    }

    final override fun onResume() {
        super.onResume()
        AdManager.setActivity(activity as? BaseActivity)
        // Re-submits the items kept from the last load so the grid reflects download states that
        // changed while the screen was in the background.
        if (batches.isNotEmpty()) {
            AppLogger.e { "Personal:: onResume: onResume" }
            adapter.updateItems(batches)
        }
        updateRemainDownloads()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        binding?.lifecycleOwner = this@PersonalFeedFragment

        // Must run before the list setup below, because it is what assigns recyclerView and
        // refreshLayout.
        initViews()

        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        recyclerView?.addItemDecoration(GridSpacingDecoration2())
        recyclerView?.itemAnimator = null
        // The first access here creates the adapter, which fixes its tab name.
        adapter.itemListener = selectListener

        adapter.retryAction = {
            context?.let { ctx ->
                FirebaseAnalytics.getInstance(ctx).logEvent("personal_post_item_click", null)
                k_2.k("personal_post_item_click", null, AppLogger)
            }
        }

        recyclerView?.adapter = adapter

        // Runs before loadContent, which reads username and profilePicUrl.
        loadArguments()

        // The remaining-download count is shown only for users who are not ad-free.
        if (!AdManager.isAdFree()) {
            binding?.selectText?.paint?.isUnderlineText = true
            updateRemainDownloads()
        }

        if (activity is PersonalFeedActivity) {
            (activity as PersonalFeedActivity).setSelectionTitle(0)
        }
        showViewAllText()

        loadContent()

        DownloadStore2.selectedTask.observe(viewLifecycleOwner, BatchTaskObserver(this, 0))

        ObservableRegistry.register(2, eventListener)
        DownloadStore2.lastTaskLiveData.observe(viewLifecycleOwner, ResultObserver(this, 0))

        InsDetector.resultLiveData.observe(viewLifecycleOwner, InsDetectObserver(this, 3))

        binding?.footerText?.let { viewAllButton ->
            ViewUtils.setThrottledClickListener(500, ActionClickListener(this, 1),
                viewAllButton)
        }

        binding?.titleText?.let { viewAllButton ->
            ViewUtils.setThrottledClickListener(500, ActionClickListener2(this, 2),
                viewAllButton)
        }

        binding?.networkErrorInclude?.actionButton?.let { actionLink ->
            ViewUtils.setThrottledClickListener(500, ActionButtonClickListener(this, 2), actionLink)
        }

        binding?.networkErrorInclude?.retryButton?.let { retryLink ->
            ViewUtils.setThrottledClickListener(500, b_2(this, 3), retryLink)
        }

        binding?.loginInclude?.loginLayout?.let { loginLink ->
            ViewUtils.setThrottledClickListener(500, LoginLayoutClickListener(this, 4), loginLink)
        }

        binding?.selectText?.let { selectLink ->
            ViewUtils.setThrottledClickListener(500, ClickDispatchHandler(this, 2),
                selectLink)
        }

        refreshLayout?.setOnLoadMoreListener(FeedLoadMoreListener(this, 6))

        AdLoader.prepare("reward_ad")
    }

    open fun hasUsername() = !username.isNullOrEmpty()

    open fun fetchTimeline(): ApiResponse<InsPostGroup>? {
        val userAgent = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        var res: ApiResponse<InsPostGroup>? = null

        // A logged-in session queries the timeline directly with the stored cookies. Otherwise a
        // first-page load is tried first, and it falls back to the timeline query when that load
        // throws, returns null or returns a code other than 2000.
        if (CookieUtil.isLoggedIn()) {
            App.instance?.let { app ->
                FirebaseAnalytics.getInstance(app)
                    .logEvent("timeline_parse_start", null)
                k_2.k("timeline_parse_start", null, AppLogger)
            }
            // The current timeline is passed in so the request can continue from the previously
            // loaded group.
            res = loadTimelinePage(username!!, timeline,
                CookieUtil.getInstagramCookies(),
                if (w0_2.c) {
                    null
                } else {
                    userAgent
                })
        } else {
            res = try {
                MultiFragmentItemAdapter.loadFirstPage(username!!, timeline)
            } catch (e: Throwable) {
                null
            }

            if (res == null || res.code != 2000) {
                App.instance?.let { app ->
                    FirebaseAnalytics.getInstance(app).logEvent("timeline_parse_start", null)
                    k_2.k("timeline_parse_start", null, AppLogger)
                }
                val name = username!!
                // If the cookie manager throws, an empty cookie string is sent instead.
                val cookie: String? = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                res = loadTimelinePage(name, timeline,
                    cookie,
                    if (w0_2.c) {
                        null
                    } else {
                        userAgent
                    })
            }
        }

        var bundle: Bundle? = null
        // A code of 2000 marks success: the group replaces timeline, and each node title that is
        // not null is added to the shared post URL set.
        if (res.code == 2000) {
            App.instance?.let { context ->
                FirebaseAnalytics.getInstance(context).logEvent("timeline_parse_success",
                    null)
                k_2.k("timeline_parse_success", null, AppLogger)
            }
            timeline = res.data

            timeline?.nodes?.forEach {
                val postUrl = it.title
                if (postUrl != null) {
                    DownloadStore2.postUrls.add(postUrl)
                }
            }

        } else {
            // The failure event carries the login state, the code, the response type and at most
            // the first 30 characters of the message. For example, a 45-character message is cut
            // to characters 0 through 29.
            App.instance?.let { context ->
                bundle = Bundle()
                bundle!!.putBoolean("login", CookieUtil.isLoggedIn())
                bundle!!.putInt("error_value", res.code)
                bundle!!.putString("type", res.type)

                var strMsg: String = res.message

                if (strMsg.length > 30) {
                    strMsg = strMsg.substring(0, 30)
                }
                bundle!!.putString("from", strMsg)

                FirebaseAnalytics.getInstance(context).logEvent("timeline_parse_failed",bundle)
                k_2.k("timeline_parse_failed", bundle, AppLogger)

            }
        }
        return res
    }

    fun showLoadFailed() {
        binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
        binding?.footerText?.visibility = View.GONE
        binding?.networkErrorInclude?.icon?.setImageResource(R.mipmap.ic_empty)
        binding?.networkErrorInclude?.description?.setText(R.string.failed_to_get_files)
        // The action button needs both a username and showJumpBrowser; if either is missing, only
        // the icon and the failure text remain.
        binding?.networkErrorInclude?.actionButton?.visibility =
            if (username != null && showJumpBrowser) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    // 2201: private account, 3001: request failed, anything else: nothing to show
    open fun showErrorState(state: Int) {

        // loadContent passes 3000 when no username is set, which falls to the else branch: it logs
        // the empty event and shows the failure panel.
        when (state) {
            2201 -> {
                context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("storyDown_private", null)
                    k_2.k("storyDown_private", null, AppLogger)
                }

                binding?.footerText?.visibility = View.GONE
                binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
                binding?.networkErrorInclude?.retryButton?.visibility = View.GONE
                binding?.networkErrorInclude?.privateText?.visibility = View.VISIBLE
                binding?.networkErrorInclude?.privateText?.setText(R.string.this_account_is_private)
                binding?.networkErrorInclude?.icon?.setImageResource(R.mipmap.ins_login_pic)
                binding?.networkErrorInclude?.description?.setText(R.string.need_follow_this_account)

                // Reassigning layoutParams, rather than only changing the margin, makes the view
                // request a new layout so the larger top margin takes effect.
                binding?.networkErrorInclude?.icon?.apply {
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams?)?.also { lay->
                        lay.topMargin = resources.getDimension(R.dimen.private_pic_top_margin).toInt()
                    }
                }

                return
            }
            3001 -> {
                context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("postDown_getError", null)
                    k_2.k("postDown_getError", null, AppLogger)
                }
                showLoadFailed()
                return
            }
            else -> {
                context?.let { ctx ->
                    FirebaseAnalytics.getInstance(ctx).logEvent("postDown_show_empty", null)
                    k_2.k("postDown_show_empty", null, AppLogger)
                }
                showLoadFailed()
            }

        }

    }

    fun loadContent() {
        // Only an explicit false counts as offline, so an unknown (null) network state lets
        // loading continue.
        if (NetworkMonitorHolder.getInstance().connectedState.value == false) {
            val ctx = context
            val event = getNetErrorEvent()
            ctx?.let { c ->
                FirebaseAnalytics.getInstance(c).logEvent(event, null)
                k_2.k(event, null, AppLogger)
            }
            binding?.networkErrorInclude?.root?.visibility = View.VISIBLE
            binding?.footerText?.visibility = View.GONE
            binding?.networkErrorInclude?.icon?.setImageResource(R.mipmap.ic_network_error)
            binding?.networkErrorInclude?.description?.setText(R.string.please_check_your_network)
            return
        }

        // Without a login, the screen shows a prompt with the profile picture and username, then
        // stops before any request is made.
        if (!CookieUtil.isLoggedIn()) {

            binding?.loginInclude?.root?.visibility = View.VISIBLE
            binding?.footerText?.visibility = View.GONE
            profilePicUrl?.let { f1 ->
                if (f1.isNotEmpty() && Patterns.WEB_URL.matcher(f1).matches()) {
                    binding?.loginInclude?.thumbView?.let { iv_2 ->
                        Glide.with(this)
                            .load(f1)
                            .transform(CircleCrop())
                            .into(iv_2)
                    }
                }
            }
            binding?.loginInclude?.timeText?. let { logo2 ->
                logo2.setText(username)
            }
            val ctx = context

            ctx?.let { d1 ->
                val cookieSource = d1.getString(R.string.cookies_policy)
                val privacySource = d1.getString(R.string.privacy_policy)
                val strText = d1.getString(R.string.login_policy, cookieSource, privacySource)

                val spannable = SpannableStringBuilder(strText)

                // This assumes the formatted policy text starts with the cookie policy label and
                // ends with the privacy policy label. For example, with a 7-character cookie
                // label, a 14-character privacy label and 60 characters in total, the links cover
                // 0 to 7 and 46 to 60.
                spannable.setSpan(CookiePolicySpan(d1), 0, cookieSource.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val policyIndex = strText.length - privacySource.length
                spannable.setSpan(PrivacyPolicySpan(d1), policyIndex, strText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding?.loginInclude?.policyText?.text = spannable
                // LinkMovementMethod is needed for the clickable spans to receive taps.
                binding?.loginInclude?.policyText?.movementMethod = LinkMovementMethod.getInstance()
            }

            return
        }

        if (!hasUsername()) {
            showErrorState(3000)
            return
        }

        binding?.loadingBar?.visibility = View.VISIBLE
        // The old items are dropped before the background load, so onResume will not re-submit
        // stale posts while the new page is loading.
        batches.clear()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { parseTimelineCoroutine() }

    }

    open fun showViewAllText() {
        binding?.loginInclude?.viewAllText?.setText(R.string.view_and_download_all)
    }

    fun updateDownloadAllVisibility(show: Boolean) {
        // The footer appears only when asked for and when neither the title bar nor the error
        // panel is visible, so it never overlaps those states.
        binding?. footerText?.visibility = if (show &&
            (binding?.titleText?.visibility != View.VISIBLE) &&
            (binding?.networkErrorInclude?.root?.visibility != View.VISIBLE)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // The download-all button stays available while some item is not completed yet
    fun checkAllCompleted() {
        // Outside PersonalFeedActivity, the footer visibility is left untouched.
        if (activity is PersonalFeedActivity) {
            var hasPending = false

            for (batch in batches) {
                // The scan stops at the first item whose task is not COMPLETED, so one pending
                // item is enough to show the footer.
                if (DownloadManager.getStatus(batch.taskVO) !=
                    StatusUtil.Status.COMPLETED) {
                    hasPending = true
                    break
                }
            }

            updateDownloadAllVisibility(hasPending)
        }
    }

    val selectListener = object : BatchCheckListener {
        override fun onBatchChecked(buttonView: CompoundButton, bean: BatchBean?) {
            // Counts every item in batches that is currently flagged checked, not only the one
            // that was toggled.
            var number = 0
            batches.forEach {
                if (it.isChecked) {
                    ++number
                }
            }

            // isPressed limits the quota check to user taps, not programmatic changes. For
            // example, with three items flagged checked and a reward count of 2, 3 > 2, so the box
            // and the bean are unchecked and the reward dialog opens instead.
            if (buttonView.isPressed && !AdManager.isAdFree() &&
                number > RewardManager.instance.rewardCount
            ) {
                buttonView.isChecked = false
                bean?.isChecked = false
                context?.let {
                    val watchDialog = RewardManager.createWatchDialog(it,
                        "multiselect", getTabName(), ReloadLambda(this@PersonalFeedFragment))
                    s_2.T(watchDialog)
                }
                return
            }

            if (activity is PersonalFeedActivity) {
                (activity as PersonalFeedActivity).setSelectionTitle(number)
            }
            // The title action stays disabled until at least one item is checked.
            binding?.titleText?.isEnabled = number > 0
        }
    }

    fun setItemLoading(data: BatchBean, loading: Boolean) {
        data.isLoading = loading
        // indexOf returns -1 when the item is not in the adapter; the flag is still set, but no
        // row is redrawn.
        val position = adapter.items.indexOf(data)
        AppLogger.e { "Personal:: updateItem: =============>parse position: $position" }
        if (position < 0) return
        adapter.notifyItemChanged(position)
    }

    fun onTaskUpdated(task: TaskVO) {
        var item: BatchBean? = null
        // Items are matched by post URL against the node title, and the first match wins.
        for (batch: BatchBean in batches) {
            if (batch.timelineDataNode.title == task.mediaInfo.postUrl) {
                item = batch
                break
            }
        }
        item?.isLoading = false
        item?.taskVO = task

        // When no item matched, item is null, indexOf finds nothing and the method returns after
        // logging.
        val position = adapter.items.indexOf(item)
        AppLogger.e(UpdateItemLog(position))
        if (position < 0) {
            return
        }

        recyclerView
            ?.findViewHolderForLayoutPosition(position)
            ?.let {
            // A visible BatchViewHolder is rebound in place with the task, and any other holder
            // type gets a full item change. When no holder is laid out at that position, only the
            // item's fields are updated.
            if (it is BatchViewHolder) it.bindTask(task) else adapter.notifyItemChanged(position)
        }
    }

    fun updateRemainDownloads() {
        AppLogger.e(UpdateRemainTextLog)
        // The subtitle is rebuilt from the current reward count each time, so it follows changes
        // made after a reward is granted.
        val number = RewardManager.instance.rewardCount.toString()
        binding?.subtitleText?.setText(getString(R.string.remain_downloads, number))
    }

}
