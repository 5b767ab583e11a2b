/*
 * Shows a user's posts in a three-column grid and lets the user pick several for download, with
 * the posts supplied by each subclass's loadTimelineResult. onCreate binds the views, registers
 * observers and calls refreshLoginState, which leads to parseUserTimeline. That method checks
 * network, login and username in turn, then loads on an IO coroutine into batchItems, skipping
 * duplicate node ids, and hands the list to the adapter or an error state on the main thread.
 * Download updates arrive through DownloadStore2.lastTaskLiveData and are drawn into the matching
 * row by onTaskUpdated. Unless ads are off, the number of selected items is capped by the reward
 * count. onDestroy cancels the load and removes the observers registered in onCreate.
 */
package selnevia.instagram.video.downloader.photo.batch

import app.account.AccountManager
import account.AccountStateObserver
import app.insta.isActivityDestroyed
import interstitial.AdManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.k_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ApiResponse
import app.ui5.BaseActivity
import app.batchdownload.ui.ActionClickListener
import app.batchdownload.ui.BatchDownloadAdapter
import app.batchdownload.ui.BatchViewHolder
import app.batchdownload.ui.FeedViewModel
import app.batchdownload.ui.PrivacyPolicySpan
import app.ui4.ActionClickHandler
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.util4.CookieUtil
import app.util4.LogEventMessage
import app.databinding.MainBindingBase
import app.common.GridSpacingDecoration2
import app.dialog.ProgressDialog
import downloadevent.EventListener
import app.observer.ObservableRegistry
import download2.DownloadStore2
import bean.TaskVO
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.insta.model.InsPostEdge
import app.insta.model.InsPostGroup
import network.NetworkMonitorHolder
import app.soldedex.InsDetector
import reward.RewardManager
import app.batch.ui.BatchCheckListener
import app.util3.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Subclasses must supply loadTimelineResult and may override the open hooks that set the title,
 * logging, intent parsing and error display.
 */
abstract class BatchDownloadActivity : BaseActivity() {

    // region properties
    var profilePicUrl: String? = null
    /**
     * Read from the intent in readIntentExtras; when null or empty, parseUserTimeline stops and
     * shows the error state with code 3000.
     */
    var username: String? = null
    /**
     * Created on the first load and reused by later reloads; dismissed when a load ends and again
     * in onDestroy.
     */
    var loadingDialog: ProgressDialog? = null
    /**
     * Holds the most recent load only, so onDestroy cancels this one.
     */
    private var loadJob: Job? = null
    var pending: Boolean = false
    var timelineResult: InsPostGroup? = null

    /**
     * Filled on the IO thread and read on the main thread; the copy-on-write list lets count and
     * forEach run while adds happen. Each parseUserTimeline call clears it first.
     */
    val batchItems = CopyOnWriteArrayList<BatchBean>()

    /** Whether select-all is on; the select-all button flips it. */
    @JvmField
    var isAllSelected = false
    var binding: MainBindingBase? = null
    /**
     * Built on first access in onCreate, with the source name of the concrete screen.
     */
    val adapter by lazy {
        BatchDownloadAdapter(getSourceName())
    }
    // endregion

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // region account
    val loginListener = AccountStateObserver { refreshLoginState() }

    /**
     * Hides the login panel when an account exists and reloads in every case; onCreate calls it,
     * so the first load starts here.
     */
    fun refreshLoginState() {
        val isLogin = AccountManager.curAccount != null
        binding?.layoutLogin?.root?.visibility = ViewUtils.visibleOrGone(!isLogin)
        parseUserTimeline()
    }
    //endregion

    val eventListener = EventListener { updateRemainText() }

    /***
     * show the username as the title
     */
    open fun resetTitle() {
        val username = this.username
        binding?.footerTextView?.text = username
    }

    /***
     * set viewAll button text
     */
    open fun setViewAllText() {
        binding?.layoutLogin?.titleText?.setText(R.string.view_and_download_all)
    }

    /***
     * limits the selection to the remaining downloads unless ads are off
     */
    val checkChangeListener = object : BatchCheckListener {
        // Only a press by the user is capped, so changes made in code pass freely. With a reward
        // count of 3, pressing a fourth item gives selectedCount 4 > 3, which undoes that check
        // and offers the watch dialog instead.
        override fun onBatchChecked(buttonView: CompoundButton, bean: BatchBean?) {
            val items = batchItems
            val selectedCount = items.count { it.isChecked }
            if (buttonView.isPressed && !AdManager.isAdFree()) {
                val watchCount = RewardManager.getInstance().rewardCount
                if (selectedCount > watchCount) {
                    buttonView.isChecked = false
                    bean?.isChecked = false
                    s_2.T(
                        RewardManager.createWatchDialog(
                            this@BatchDownloadActivity,
                            "multiselect", getSourceName(), BatchRefreshAction(this@BatchDownloadActivity)
                        )
                    )
                    return
                }
            }

            // The download button stays enabled only while at least one item is selected.
            if (selectedCount > 0) {
                binding?.footerTextView?.text = "${getString(R.string.selected)} ${selectedCount} "
            } else {
                resetTitle()
            }
            binding?.subtitleView?.isEnabled = selectedCount > 0
        }

        /** A tapped row enters multi-select, itself checked. */
        override fun onShowCheckBox(position: Int, show: Boolean) {
            // getOrNull ignores an out-of-range position, but the click below still runs.
            adapter.items.getOrNull(position)?.isChecked = show
            ActionClickListener(this@BatchDownloadActivity, 0).onClick(binding?.recyclerView)
        }
    }

    // region remain text
    fun updateRemainText() {
        AppLogger.e { "Personal:: updateRemainText: =========>updateRemainText" }
        val rewardCount = RewardManager.getInstance().rewardCount
        binding?.messageView?.text = getString(R.string.remain_downloads, "$rewardCount")
    }
    // endregion

    fun showEmptyState() {
        binding?.layoutNetworkError?.root?.visibility = View.VISIBLE
        binding?.actionTextView?.visibility = View.GONE
        binding?.layoutNetworkError?.imageView?.setImageResource(R.mipmap.ic_empty)
        binding?.layoutNetworkError?.subtitleView?.setText(R.string.failed_to_get_files)
    }

    /**
     * Runs once for each load that returns at least one item, sending the same event to Firebase
     * and to k_2.k.
     */
    open fun logPostShown() {
        val bundle: Bundle? = null
        FirebaseAnalytics.getInstance(this).logEvent("postDown_show", bundle)
        k_2.k("postDown_show", bundle, AppLogger)
    }

    /**
     * An override that returns an empty string makes parseUserTimeline skip the offline logging.
     */
    open fun getNetErrorEvent(): String {
        return "postDown_netError"
    }

    /**
     * Any screen other than the two tested subclasses reports "saved_media"; the name goes to the
     * adapter, the reward dialog and the login call.
     */
    fun getSourceName(): String {
        return if (this is TagDetailActivity) "tag"
        else if (this is HighlightDetailActivity) "story_tab"
        else "saved_media"
    }

    /**
     * onCreate calls this before resetTitle and refreshLoginState, so the title and the first load
     * see the username.
     */
    open fun readIntentExtras() {
        username = intent?.getStringExtra("username")
        profilePicUrl = intent?.getStringExtra("profilePicUrl")
    }

    open fun hasUsername(): Boolean {
        return !username.isNullOrEmpty()
    }

    /**
     * The 2201 branch returns early, hides the refresh button so no retry is offered, and moves
     * the picture down by a top margin. Any other code shows the empty state and differs only in
     * the event logged: the 3000 that parseUserTimeline sends for a missing username or a null
     * result falls to the else branch and logs "postDown_show_empty".
     */
    open fun showErrorState(code: Int) {
        when (code) {
            // private account
            2201 -> {
                FirebaseAnalytics.getInstance(this).logEvent("storyDown_private", null)
                k_2.k("storyDown_private", null, AppLogger)
                val viewVisible = View.VISIBLE
                binding?.layoutNetworkError?.root?.visibility = viewVisible
                binding?.actionTextView?.visibility = View.GONE
                binding?.layoutNetworkError?.tvRefresh?.visibility = View.GONE
                binding?.layoutNetworkError?.titleView?.visibility = viewVisible
                binding?.layoutNetworkError?.titleView?.setText(R.string.this_account_is_private)
                binding?.layoutNetworkError?.imageView?.setImageResource(R.mipmap.ins_login_pic)
                binding?.layoutNetworkError?.subtitleView?.setText(R.string.need_follow_this_account)
                // Depends on the picture's layout params being MarginLayoutParams; assigning them
                // back makes the view lay out again with the new margin.
                binding?.layoutNetworkError?.imageView?.let { imageView ->
                    val layoutParams = binding?.layoutNetworkError?.imageView?.layoutParams
                        ?.apply { (this as ViewGroup.MarginLayoutParams).topMargin = resources.getDimension(R.dimen.private_pic_top_margin).toInt() }
                    imageView.layoutParams = layoutParams
                }
                return
            }

            3001 -> {
                FirebaseAnalytics.getInstance(this).logEvent("postDown_getError", null)
                AppLogger.e(LogEventMessage("postDown_getError", null))
                showEmptyState()
            }

            else -> {
                FirebaseAnalytics.getInstance(this).logEvent("postDown_show_empty", null)
                AppLogger.e(LogEventMessage("postDown_show_empty", null))
                showEmptyState()
            }
        }
    }

    /**
     * Fed by DownloadStore2.lastTaskLiveData; the position comes from the adapter's own list, not
     * batchItems.
     */
    fun onTaskUpdated(task: TaskVO) {
        // A row is its post's link (the node's title), the task's source. When no item has this
        // link, bean is null, indexOf(null) gives -1 and the method returns below.
        val bean = batchItems.firstOrNull { it.timelineDataNode.title == task.mediaInfo.postUrl }
        bean?.isLoading = false
        bean?.taskVO = task
        val position = adapter.items.indexOf(bean)
        AppLogger.e { "Personal:: updateItem: =============>download position: $position" }
        if (position < 0) return
        // An off-screen row has no holder, so nothing is drawn now; the bean already holds the
        // task for its next bind.
        val holder = binding?.recyclerView?.findViewHolderForLayoutPosition(position)
        if (holder != null) {
            if (holder is BatchViewHolder) {
                holder.bindTask(task)
            } else {
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Runs the gates in order (network, login, username), and each one returns early and leaves
     * the current list as it is.
     */
    fun parseUserTimeline() {
        // The comparison with false means an unknown (null) state counts as connected.
        if (NetworkMonitorHolder.getInstance().connectedState.value == false) {
            if (getNetErrorEvent().isNotEmpty()) {
                val event = getNetErrorEvent()
                FirebaseAnalytics.getInstance(this).logEvent(event, null)
                k_2.k(event, null, AppLogger)
            }
            binding?.layoutNetworkError?.root?.visibility = View.VISIBLE
            binding?.layoutNetworkError?.imageView?.setImageResource(R.mipmap.ic_network_error)
            binding?.layoutNetworkError?.subtitleView?.setText(R.string.please_check_your_network)
            return
        }

        // TagDetailActivity is the only screen that loads without a login cookie.
        if (!(this is TagDetailActivity) && !CookieUtil.isLoggedIn()) {
            binding?.layoutLogin?.root?.visibility = View.VISIBLE
            binding?.actionTextView?.visibility = View.GONE
            // The picture is loaded, cropped to a circle, only when a non-empty URL was passed.
            profilePicUrl?.takeIf { it.isNotEmpty() }
                ?.let { picUrl ->
                    binding?.layoutLogin?.thumbView?.apply {
                        Glide.with(this@BatchDownloadActivity).load(picUrl).transform(com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(this)
                    }
                }
            binding?.layoutLogin?.timeText?.text = username
            val str = getString(R.string.privacy_policy)
            val spanStr = SpannableStringBuilder(str)
            // the whole text is clickable
            val start = str.length - str.length
            spanStr.setSpan(PrivacyPolicySpan(this), start, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.layoutLogin?.countText?.apply {
                text = spanStr
                movementMethod = LinkMovementMethod.getInstance()
            }
            return
        }

        if (!hasUsername()) {
            showErrorState(3000)
            return
        }

        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this, getString(R.string.loading), true)
        }

        if (loadingDialog?.isShowing != true) {
            loadingDialog?.let { s_2.T(it) }
        }

        batchItems.clear()
        // loadTimelineResult runs on the IO dispatcher, so a subclass may block inside it.
        loadJob = GlobalScope.launch(Dispatchers.IO) {
            val result = loadTimelineResult()
            // Only code 2000 with non-null nodes fills the list; anything else leaves it empty,
            // and the main block shows an error for that code.
            if (result?.code == 2000 && result.data != null && result.data?.nodes != null) {
                result.data?.nodes?.forEach { node ->
                    synchronized(batchItems) {
                        if (!containsNode(node, batchItems)) {
                            // Looks up any existing task for the node id, so a post already
                            // downloaded or in progress shows that state.
                            val task = AdManager.findMediaTask(this@BatchDownloadActivity, node.id)
                            batchItems.add(BatchBean(node, task, this@BatchDownloadActivity is MySavedMediaActivity))
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // Dismissing only while the activity is alive keeps the dialog from being touched
                // after the window is gone.
                if (!isFinishing && loadingDialog?.isShowing == true && !this@BatchDownloadActivity.isActivityDestroyed()) {
                    loadingDialog?.dismiss()
                }

                if (batchItems.isNotEmpty()) {
                    logPostShown()
                    // An overlapping reload may have shown the empty state before this one filled the list.
                    binding?.layoutNetworkError?.root?.visibility = View.GONE
                    adapter.updateItems(batchItems)
                } else {
                    // A null result has no code and becomes 3000, which reaches the empty state
                    // through the else branch.
                    showErrorState(result?.code ?: 3000)
                }

                // Posted to run on a later main-loop pass, after the list update above.
                binding?.recyclerView?.post { binding?.refreshLayout?.finishLoadMore() }
            }
        }
    }

    /**
     * Does a linear scan by node id, called once for each incoming node.
     */
    fun containsNode(node: InsPostEdge, list: CopyOnWriteArrayList<BatchBean>): Boolean {
        return list.firstOrNull { it.timelineDataNode.id == node.id } != null
    }

    /**
     * Leaves selection mode: view model state false, download button off, and every bean unchecked
     * with its checkbox hidden before the grid redraws.
     */
    fun clearSelection() {
        binding?.viewModel?.updateState(false)
        binding?.subtitleView?.isEnabled = false
        batchItems.forEach {
            it.isShowCheckBox = false
            it.isChecked = false
        }
        adapter.updateItems(batchItems)
    }

    /**
     * Called on the IO thread; a null return makes the screen show the empty state.
     */
    abstract fun loadTimelineResult(): ApiResponse<InsPostGroup>?

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view setup below, since the observers and click
        // handlers all go through it.
        val dataBinding = DataBindingUtil.setContentView<MainBindingBase>(this, R.layout.activity_batch_download)
        this.binding = dataBinding
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        setImmersionPaddingTop(dataBinding.clActionBar)
        dataBinding.setLifecycleOwner(this)
        dataBinding.viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)

        val layoutManager = GridLayoutManager(this, 3)
        val rv = dataBinding.recyclerView
        rv.layoutManager = layoutManager
        // With no item animator, row changes redraw in place without animation.
        rv.itemAnimator = null
        rv.addItemDecoration(GridSpacingDecoration2())
        // The listener is set before the adapter is attached, so the first bound rows already
        // report checks.
        adapter.itemListener = checkChangeListener
        rv.adapter = adapter
        readIntentExtras()
        // The underlined add-downloads link and reward count only matter when ads are on.
        if (!AdManager.isAdFree()) {
            binding?.tvAdd?.paint?.isUnderlineText = true
            updateRemainText()
        }
        resetTitle()
        refreshLoginState()
        setViewAllText()
        // Any change to the selected task redraws the whole grid.
        DownloadStore2.selectedTask.observe(this) { adapter.updateItems(batchItems) }
        // Registered under key 2 and removed with the same key in onDestroy.
        ObservableRegistry.register(2, eventListener)
        DownloadStore2.lastTaskLiveData.observe(this) { task -> task?.let { onTaskUpdated(it) } }
        // If the detector already holds a result, LiveData delivers it once the screen is active,
        // which starts another load.
        InsDetector.resultLiveData.observe(this) { parseUserTimeline() }
        AdManager.setActivity(this)
        binding?.imageView?.let { view -> ViewUtils.throttleClick(500, { finish() }, view) }
        binding?.closeImageView?.let { view -> ViewUtils.throttleClick(500, { clearSelection() }, view) }
        // Both this button and the image button below enter selection mode the same way: view
        // model state true and checkboxes shown on every item.
        binding?.actionTextView?.let { view ->
            ViewUtils.throttleClick(500, {
                binding?.viewModel?.updateState(true)
                batchItems.forEach { it.isShowCheckBox = true }
                adapter.updateItems(batchItems)
            }, view)
        }
        binding?.actionImageView?.let { view ->
            ViewUtils.throttleClick(500, {
                binding?.viewModel?.updateState(true)
                batchItems.forEach { it.isShowCheckBox = true }
                adapter.updateItems(batchItems)
            }, view)
        }
        binding?.subtitleView?.let { view ->
            ViewUtils.throttleClick(500, {
                ActionClickHandler(this, 1).onClick(view)
            }, view)
        }
        // Retry hides the error panel before reloading, so a failed retry shows it again.
        ViewUtils.throttleClick(500, {
            dataBinding.layoutNetworkError.root.visibility = View.GONE
            parseUserTimeline()
        }, dataBinding.layoutNetworkError.tvRefresh)
        ViewUtils.throttleClick(500, { CookieUtil.goLogin(this, getSourceName()) }, dataBinding.layoutLogin.rlLogin)
        ViewUtils.throttleClick(500, {
            s_2.T(RewardManager.createWatchDialog(this, "multiselect", getSourceName(), BatchRefreshAction(this)))
        }, dataBinding.tvAdd)
        // Load-more ends at once; the grid has no further pages.
        dataBinding.refreshLayout.setOnLoadMoreListener { dataBinding.refreshLayout.finishLoadMore() }
        AccountManager.curAccountState.addObserver(loginListener)
    }

    /**
     * Marked final so the cleanup always runs; the load is cancelled and the dialog dismissed
     * before super.onDestroy.
     */
    final override fun onDestroy() {
        loadJob?.cancel()
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
        ObservableRegistry.unregister(2, eventListener)
        AccountManager.curAccountState.removeObserver(loginListener)
    }

    override fun onResume() {
        super.onResume()
        // Redraws on return so download state changed elsewhere shows; an empty list skips the
        // redraw.
        if (batchItems.isNotEmpty()) {
            AppLogger.e { "Personal:: ============>onResume: " }
            adapter.updateItems(batchItems)
        }
        updateRemainText()
    }
    // endregion
}
