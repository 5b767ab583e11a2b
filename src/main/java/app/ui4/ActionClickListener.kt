/*
 * Routes clicks from many screens through one listener: actionId picks a branch, and target is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException on click.
 * Each branch calls members of its target, and several also record analytics events before acting.
 * Ids 0 to 11 map to fixed branches, and any other id falls through to reloading an
 * ExploreFragment. The listener keeps no state of its own; whatever a branch changes lives on its
 * target or on shared singletons such as DownloadStore2 and RewardManager.
 */
package app.ui4

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import android.view.View

import androidx.activity.k_2
import androidx.core.app.ActivityCompat

import app.common.RingtoneWallpaperHelper
import app.dialog.ClickLogAction
import app.dialog.DismissLog
import app.dialog.ZenroToGuideDialog
import app.dialog.PermissionLog
import app.dialog.PrivacyPolicyDialog
import app.dialog.UniversalDialog
import app.discover.ExploreFragment
import interstitial.AdManager
import app.download4.TaskViewHolder
import app.dalvalin.DalvaLinController
import app.dalvalin.WallpaperSaveAction
import app.insta.getDefaultPrefs
import app.parse2.SoldeDex
import app.personal.list.MediaListAdapter
import app.ui5.BaseActivity
import app.util.AppHelpers.Companion.toBundle as buildBundle
import com.applovin.exoplayer2.d.e0_2
import com.applovin.exoplayer2.l.b0_2
import com.synerix.android.downloads.db.LinkInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.blankj.utilcode.util.ToastUtils
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.content.ContextCompat
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity
import logging.AppLogger
import media.MediaDownloadHelper
import parsetest.ParseResultCallback
import permissions.StoragePermissions
import app.ui3.PersonalFeedFragment
import app.ui3.ScheduleDownloadLog
import app.ui3.ScheduleParseLog
import reward.RewardDialog
import reward.RewardManager
import storage.StorageAccess
import app.download5.EventTracker
import trigger.DownloadTriggerHolder
import trigger.DownloadTriggerLog

/**
 * Shared click listener; [actionId] selects which screen's action runs on [target].
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            // Dismisses the warning before opening the store's subscription page; openUrl swallows
            // a failure to start the viewer, so the dialog is gone either way.
            0 -> with(target as PurchaseWarningDialog) {
                dismiss()
                openUrl(
                    "https://play.google.com/store/account/subscriptions"
                )
            }

            1 -> with(target as BatchDownloadActivity) {
                clearSelection()
                resetTitle()
            }

            // Queues every checked item in the personal feed: items without a task are sent for
            // parsing by their title, items with one are added as downloads, and each queued item
            // is unchecked and counted against remaining downloads.
            2 -> with(target as PersonalFeedFragment) {
                var succeedSelection = false
                for (itemData in batches) {
                    if (itemData.isChecked) {
                        setItemLoading(itemData, true)
                        // No taskVO means the item has not been parsed yet, so its title is
                        // recorded in postUrls and handed to scheduleParse with the current tab
                        // name.
                        if (itemData.taskVO == null) {
                            AppLogger.e(ScheduleParseLog)
                            itemData.timelineDataNode.title?.let {
                                DownloadStore2.postUrls.add(it)
                                SoldeDex.scheduleParse(it, getTabName(), 6)
                            }
                        } else {
                            itemData.taskVO?.let {
                                // Without an attached context the download step is skipped, yet
                                // the item below is still unchecked and counted as started.
                                val context =
                                    this@with.context ?: return@let
                                val linkInfos = it.linkInfoList
                                val mediaInfo = it.mediaInfo
                                // Link rows are loaded from the database only when the task has
                                // none; the new list is assigned before it is filled, and since it
                                // is the same object the task sees the added rows.
                                if (linkInfos.isNullOrEmpty()) {
                                    val list =
                                        ArrayList<LinkInfo>()
                                    it.linkInfoList =
                                        list
                                    list.addAll(
                                        MediaInfoDatabase2.getInstance(context)
                                            .mediaInfoDao()
                                            .getLinkInfos(mediaInfo.sourceUrl)
                                    )
                                }
                                AppLogger.e(ScheduleDownloadLog)
                                DownloadStore2.postUrls.add(mediaInfo.sourceUrl)
                                DownloadStore2.addTask(
                                    context,
                                    it
                                )
                                EventTracker.trackDownload(it, MediaDownloadHelper.eventParams(it))
                            }
                        }
                        // These follow-up steps run once per checked item, whether it was parsed
                        // or downloaded, so reward and remaining-download counts move by the
                        // number of checked items.
                        itemData.isChecked = false
                        DownloadTriggerHolder.action?.invoke()
                        AppLogger.e(DownloadTriggerLog)
                        RewardManager.instance.onDownloadStart()
                        updateRemainDownloads()
                        succeedSelection = true
                    }
                }
                // The title is reset only if at least one item was queued, but selection mode is
                // exited whenever the host is a PersonalFeedActivity.
                if (succeedSelection && activity is PersonalFeedActivity) {
                    (activity as PersonalFeedActivity).setSelectionTitle(0)
                }
                if (activity is PersonalFeedActivity) {
                    (activity as PersonalFeedActivity).exitSelectionMode()
                }
            }

            3 -> with(target as TestParseActivity) {
                val data = items
                // An empty list only shows a short toast; otherwise each item becomes one parse
                // job on the executor, and the stats refresh in both cases.
                if (data.isEmpty()) {
                    ToastUtils.showShort("数据为空")
                } else {
                    isParsing = true
                    data.forEach {
                        executor.execute(e0_2(6, it, ParseResultCallback(this)))
                    }
                }
                updateStats()
            }

            4 -> with(target as TaskViewHolder) {
                // Click priority for a task row: in checkbox mode the click toggles the checkbox,
                // else a visible retry button is pressed, else the item listener gets the task; a
                // holder with no bound task ignores the click.
                val task = boundTask ?: return@with
                if (task.isShowCheckBox) {
                    checkBox.performClick()
                } else if (retryButton.visibility == View.VISIBLE) {
                    retryButton.performClick()
                } else {
                    itemClickListener.invoke(task)
                }
            }

            5 -> with(target as DalvaLinController) {
                val bundle = buildBundle(
                    Pair(
                        "from",
                        "DalvaLin"
                    )
                )
                // Analytics are sent only while attached to an activity, but the tip is hidden and
                // marked shown on every click, before any check that the task can be used.
                val activity = activity
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).logEvent("wallpaper_btn_click", bundle)
                    k_2.k("wallpaper_btn_click", bundle, AppLogger)
                }
                wallpaperTipShown = true
                binding.ivTip.visibility = View.GONE
                binding.tvTip.visibility = View.GONE
                val task = currentTask ?: return@with
                val mediaInfo = task.mediaInfo ?: return@with
                // Videos use the local file of the first link; ad-free users set it as a live
                // wallpaper at once, others get a reward dialog whose WallpaperSaveAction carries
                // the same local URI. Photos open the wallpaper screen at index 0, and audio does
                // nothing.
                when (mediaInfo.mediaType) {
                    "video" -> {
                        val info =
                            task.linkInfoList?.firstOrNull() ?: return@with
                        val localUri = info.localUri ?: return@with
                        val isAdFree =
                            AdManager.isAdFree()
                        if (isAdFree) {
                            if (activity != null) {
                                RingtoneWallpaperHelper.setLiveWallpaper(
                                    Uri.parse(localUri),
                                    permissionLauncher,
                                    activity
                                )
                            }
                        } else {
                            s_2.T(
                                RewardManager
                                    .createDialog(
                                        this.activity,
                                        "set",
                                        "History",
                                        R.drawable.ic_set_wallpaper,
                                        activity!!.getString(R.string.unlimited_wallpapers),
                                        activity.getString(R.string.unlimited_wallpaper_settings),
                                        activity.getString(R.string.watch_movie_to_set_once),
                                        WallpaperSaveAction(
                                            this,
                                            localUri
                                        )
                                    )
                            )
                        }
                    }

                    "photo" -> SetPhotoWallpaperActivity.WallpaperLauncher.start(
                        activity,
                        mediaInfo.sourceUrl,
                        task.linkInfoList,
                        0
                    )

                    "audio" -> {}
                }
            }

            6 -> with(target as MultiInfoLayout) {
                // Logs the fold click with the layout's type when a context exists, then flips
                // isFold and lets updateFold redraw.
                val bundle = Bundle().apply {
                    putString(
                        "type",
                        type
                    )
                }
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("preview_click_fold", bundle)
                    k_2.k("preview_click_fold", bundle, AppLogger)
                }
                isFold = !isFold
                updateFold()
            }

            7 -> with(target as MediaListAdapter.ItemViewHolder) {
                // Passes null to toggleSelection, so no extra argument reaches it from this click.
                toggleSelection(null)
            }

            8 -> with(target as RewardDialog) {
                (context as? BaseActivity)?.run {
                    // The VIP guide opens only when the dialog's context is a BaseActivity, using
                    // that activity's result launcher; the dialog is dismissed in every case.
                    VipGuidActivity.Launcher.launch(
                        this@with.context,
                        "rewardad",
                        discountSkuHelper.resultLauncher
                    )
                }
                dismiss()
            }

            9 -> with(target as ZenroToGuideDialog) {
                // Clicks within 2000 ms of the dialog's creation are dropped: created at 10.0 s
                // and tapped at 11.5 s, the 1.5 s gap is under the limit and nothing happens,
                // while a tap at 12.1 s forwards to clickListener.
                if (SystemClock.elapsedRealtimeNanos() - createTimeNanos < TimeUnit.MILLISECONDS.toNanos(2000)) return@with
                clickListener?.onClick(view)
                s_2.n(this)
            }

            10 -> with(target as PrivacyPolicyDialog) {
                AppLogger.e(ClickLogAction)
                val activity = activity
                // The two events are logged under separate checks for an attached activity, both
                // before the permission check runs.
                activity?.let {
                    AppLogger.e(
                        b0_2.f(
                            FirebaseAnalytics.getInstance(
                                it
                            ), "action_chick_godown", null, "action_chick_godown", null
                        )
                    )
                }
                activity?.let {
                    AppLogger.e(
                        b0_2.f(
                            FirebaseAnalytics.getInstance(
                                it
                            ), "chick_godown", null, "chick_godown", null
                        )
                    )
                }
                val context = activity!!
                // Unless storage access needs no permission, finding any ungranted storage
                // permission requests the whole array with request code mode and leaves the dialog
                // open; acceptance is saved only on the path below.
                val permissionExempt = StorageAccess.isPermissionFree()
                val permArray = StoragePermissions.storagePermissions
                if (!permissionExempt) {
                    // First storage permission that is not granted yet
                    val missing = permArray.firstOrNull {
                        ContextCompat.checkSelfPermission(
                            context,
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    }
                    if (missing != null) {
                        AppLogger.e(PermissionLog)
                        AppLogger.e(
                            b0_2.f(
                                FirebaseAnalytics.getInstance(
                                    context
                                ),
                                "action_photo_permission_show",
                                null,
                                "action_photo_permission_show",
                                null
                            )
                        )
                        ActivityCompat.requestPermissions(context, permArray, mode)
                        return@with
                    }
                }
                AppLogger.e(DismissLog)
                // Stores has_agree_policies as true before dismissing, once permissions are
                // granted or not needed.
                context.getDefaultPrefs().edit()
                    .putBoolean("has_agree_policies", true)
                    .apply()
                dismiss()
            }

            11 -> with(target as UniversalDialog) {
                val activity = activity
                if (activity != null) {
                    // Logs the close event with the dialog's own analyticsBundle while attached to
                    // an activity, then dismisses regardless.
                    val bundle = analyticsBundle
                    FirebaseAnalytics.getInstance(activity).logEvent("universal_dialog_close", bundle)
                    k_2.k("universal_dialog_close", bundle, AppLogger)
                }
                dismiss()
            }

            else -> with(target as ExploreFragment) {
                // Reached by any id other than 0 to 11, including negative ones.
                reloadExploreData(false)
            }
        }
    }
}
