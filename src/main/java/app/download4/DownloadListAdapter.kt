/*
 * Feeds a RecyclerView of download tasks in list or grid form, with at most one native ad row
 * mixed in. setDownloads flattens the task array into listItems, inserting an ad entry only when
 * the ad slot is ready and the user is not ad-free. getItemCount, getItemViewType and
 * onBindViewHolder all read listItems, so it must be rebuilt after the task data changes.
 * onCreateViewHolder picks the row layout from layoutType, and each ad row fetches the same named
 * ad slot when bound. A refresh callback handed to ExitNativeAdController reruns setDownloads on
 * the current tasks.
 */
package app.download4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdManager
import app.ads4.BaseAd
import app.ads4.BaseNativeAd
import app.common.RemoteConfigUtils
import app.config.RemoteConfig
import interstitial.AdManager as AdFreeManager
import app.download.fragment.ExitNativeAdController
import app.insta.isActivityDestroyed
import logging.AppLogger
import bean.TaskVO
import app.util2.InteropUtils
import selnevia.instagram.video.downloader.photo.ig.R

class DownloadListAdapter(
    val activity: FragmentActivity,
    insType:String,
    val layoutType: String?,
    val onItemClick: (TaskVO) -> Unit,
    val onItemSelect: (TaskVO) -> Unit,
    val onCheckedChange: CompoundButton.OnCheckedChangeListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ============================================================
    // State
    // ============================================================

    @set:JvmName("setDownloadsValue")
    var downloads: ArrayList<TaskVO>? = null
    /**
     * Rows as displayed: one entry per task in order, plus an optional ad entry whose item is
     * null; positions in this list, not in downloads, are adapter positions.
     */
    @JvmField val listItems = ArrayList<ListItem>()
    /**
     * Changed only by setSelectAll, so it does not follow checks made on single tasks.
     */
    var allSelected = false

    /**
     * Passed to each TaskViewHolder when it is created, so a later change is not pushed to holders
     * that already exist.
     */
    var sortOrder = "sort_by_time"

    /**
     * The ad holder bound most recently; onBindViewHolder overwrites it, and nothing here clears
     * it.
     */
    var currentAdHolder: AdViewHolder? = null

    /** Rebinds every row, so each shows again whether its files are still on the device. */
    inner class FileChecker {
        fun check() {
            notifyDataSetChanged()
        }
    }

    val fileChecker = FileChecker()

    /** The tasks shown, under the names other callers read them by. */
    val taskList: ArrayList<TaskVO>? get() = downloads
    val items: ArrayList<ListItem> get() = listItems

    // ============================================================
    // Init
    // ============================================================

    init {
        // The controller instance is not kept here; it receives a callback that rebuilds listItems
        // from the current downloads.
        ExitNativeAdController(activity, ListRefreshAction(this))
    }

    // ============================================================
    // Public API
    // ============================================================

    fun setDownloads(data: ArrayList<TaskVO>) {
        // The list is stored before the rebuild so that ListRefreshAction can later rerun this
        // method with the same tasks.
        downloads = data
        listItems.clear()
        val adRemove = RemoteConfigUtils.feedbackToggle
        // Position of the ad, counted in tasks. Example: a period of 3 with five tasks gives
        // task0, task1, task2, ad, task3, task4, so six rows; a period of zero, a negative one or
        // one above the task count never matches i, so no ad row is added.
        val adOnPeriod = RemoteConfig.getInstance().getLong("download_ad_period").toInt()
        // Readiness is sampled once here; an ad that becomes ready later appears only after the
        // list is rebuilt, as ListRefreshAction does.
        val adReady = if (!AdFreeManager.isAdFree()) {
            AdManager.getAd("exit_native_ad", "native_history")?.isReady ?: false
        } else {
            false
        }

        val tempList = ArrayList<ListItem>()
        for (i in data.indices) {
            tempList.add(ListItem(data[i], false))

            // A single ad entry goes after the configured number of items
            if (i == adOnPeriod - 1) {
                if (adReady) {
                    tempList.add(ListItem(null, true))
                }
            }
        }
        listItems.addAll(tempList)

        // A full rebind is used because rows after the ad entry shift by one position.
        notifyDataSetChanged()
    }

    /** Whether select-all is on; setChecked turns it on or off like setSelectAll. */
    val isChecked: Boolean get() = allSelected

    fun setChecked(checked: Boolean) = setSelectAll(checked)

    /** The same as setDownloads. */
    fun submitTasks(data: ArrayList<TaskVO>) = setDownloads(data)

    /**
     * Shows or hides the checkboxes on every task and clears every single check either way, then
     * rebinds all rows; with downloads null only the flag changes.
     */
    fun setSelectAll(selectAll: Boolean) {
        allSelected = selectAll
        downloads?.forEach { task ->
            task.isShowCheckBox = selectAll
            task.isChecked = false
        }
        notifyDataSetChanged()
    }

    // ============================================================
    // RecyclerView Overrides
    // ============================================================


    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Ad entries get their own view type, so RecyclerView never reuses an ad holder for a task row
     * or a task holder for an ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listItems[position].isAd) VIEW_TYPE_AD else VIEW_TYPE_TASK
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listItems[position]
        if (holder is AdViewHolder) {
            currentAdHolder = holder
            holder.bindAd()
        } else if (holder is TaskViewHolder) {
            // A non-ad entry built by setDownloads always carries a task; the null check only
            // skips binding otherwise.
            item.item?.let {
                holder.bindTask(
                    taskVO = it,
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            // Any layoutType other than layout_list, null included, gets the grid layouts.
            if (layoutType == "layout_list") {
                val v = LayoutInflater.from(activity).inflate(R.layout.item_download_advert, parent, false)
                AdViewHolder(v)
            } else {
                val v = LayoutInflater.from(activity).inflate(R.layout.item_download_grid_advert, parent, false)
                GridAdViewHolder(v)
            }
        } else {
            if (layoutType == "layout_list") {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_download_list, parent, false)
                TaskViewHolder(view, onItemClick, onItemSelect, onCheckedChange, "layout_list", sortOrder)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_download_grid, parent, false)
                TaskViewHolder(view, onItemClick, onItemSelect, onCheckedChange, "layout_grid", sortOrder)
            }
        }
    }

    // ============================================================
    // Ad ViewHolder
    // ============================================================

    open inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = view.findViewById(R.id.adContainer)

        /**
         * Does nothing when the slot has no ad. In both branches the interceptor reports the
         * ad-free status, and the callback shows the ad on a later load unless the activity is
         * destroyed. A ready ad is also shown at once, while one that is not ready is only passed
         * to BaseAd.forcePortrait and waits for that callback.
         */
        open fun bindAd() {
            AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: " }

            val scope = activity

            val ad = AdManager.getAd("exit_native_ad", "native_history")
            if (ad != null && ad.isReady) {
                (ad as? BaseNativeAd<*>)?.setInterceptor {
                    _, _ -> AdFreeManager.isAdFree()
                }
                ad.callback = object : InteropUtils() {
                    override fun onAdLoaded(adData: BaseAd) {

                        // The destroyed check keeps a load that arrives after the screen is gone
                        // from touching its views.
                        if (scope.isActivityDestroyed()) return

                        AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show2" }
                        ad.showInView(adContainer, R.layout.layout_ad_native_item, false)
                    }
                }

                AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show1" }
                ad.showInView(adContainer, R.layout.layout_ad_native_item, false)
            } else if (ad != null) {
                (ad as? BaseNativeAd<*>)?.setInterceptor {
                    _, _ -> AdFreeManager.isAdFree()
                }
                ad.callback = object : InteropUtils() {
                    override fun onAdLoaded(adData: BaseAd) {

                        if (scope.isActivityDestroyed()) return

                        AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show2" }
                        ad.showInView(adContainer, R.layout.layout_ad_native_item, false)
                    }
                }

                AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: prepare" }
                BaseAd.forcePortrait(ad)
            }
        }
    }

    /**
     * Follows the same flow as AdViewHolder.bindAd, but shows the ad in the grid container with
     * the grid ad layout.
     */
    inner class GridAdViewHolder(view: View) : AdViewHolder(view) {
        /**
         * Looks up the same view id as adContainer, so both fields point at one view.
         */
        val gridAdContainer: FrameLayout = view.findViewById(R.id.adContainer)

        override fun bindAd() {
            AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: " }

            val scope = activity

            val ad = AdManager.getAd("exit_native_ad", "native_history")
            if (ad != null && ad.isReady) {
                (ad as? BaseNativeAd<*>)?.setInterceptor {
                    _, _ -> AdFreeManager.isAdFree()
                }
                ad.callback = object : InteropUtils() {
                    override fun onAdLoaded(adData: BaseAd) {

                        if (scope.isActivityDestroyed()) return

                        AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show2" }
                        ad.showInView(gridAdContainer, R.layout.layout_ad_native_item_grid, false)
                    }
                }

                AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show1" }
                ad.showInView(gridAdContainer, R.layout.layout_ad_native_item_grid, false)
            } else if (ad != null) {
                (ad as? BaseNativeAd<*>)?.setInterceptor {
                    _, _ -> AdFreeManager.isAdFree()
                }
                ad.callback = object : InteropUtils() {
                    override fun onAdLoaded(adData: BaseAd) {

                        if (scope.isActivityDestroyed()) return

                        AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: show2" }
                        ad.showInView(gridAdContainer, R.layout.layout_ad_native_item_grid, false)
                    }
                }

                AppLogger.logBus.log { "DownloadListAdapterTT:: showNativeAd: prepare" }
                BaseAd.forcePortrait(ad)
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_TASK = 1
        private const val VIEW_TYPE_AD = 2
    }
}
