/*
 * Handles a tap on the download control of a media preview and routes the task to storage
 * permission, the reward gate, or the download queue. Each tap first logs the
 * preview_click_download event, even when the button turns out to be hidden. It then needs the
 * download button to be visible and the first two storage permissions to be held. Without those
 * permissions it opens MainActivity and finishes the preview. A task whose URL already maps to
 * this same TaskVO skips queuing and the reward gate. A new task may have to wait for a rewarded
 * view before DownloadStore2 queues it.
 */
package app.zenroto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import interstitial.AdManager;

import androidx.core.content.ContextCompat;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import logging.AppLogger;

import media.MediaDownloadHelper;

import permissions.StoragePermissions;

import downloads.db.DownloadInfo;

import reward.RewardManager;

import kotlin.jvm.internal.Intrinsics;

import storage.StorageAccess;

import download2.DownloadStore2;

import bean.TaskVO;

import app.download5.EventTracker;

/**
 * The fields are captured at construction, so each click works on the same layout, task and origin
 * tag.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final MultiInfoLayout infoLayout;
    public final ZenroToActivity activity;
    public final TaskVO taskVO;
    public final String fromTag;
    public final ZenroToFragment fragment;

    public DownloadClickListener(MultiInfoLayout infoLayout, ZenroToActivity activity, TaskVO taskVO, String fromTag, ZenroToFragment fragment){
        this.infoLayout = infoLayout;
        this.activity = activity;
        this.taskVO = taskVO;
        this.fromTag = fromTag;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        MultiInfoLayout this_ = this.infoLayout;
        ZenroToActivity activity = this.activity;
        TaskVO taskVO = this.taskVO;
        String fromTag = this.fromTag;
        ZenroToFragment fragment = this.fragment;
        Context context = this_.getContext();

        // fromTag is logged under the key type, so analytics can tell which screen the download
        // came from.
        Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("type",fromTag);
        // Analytics is skipped when the layout is detached and has no context.
        if (context != null) {
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent("preview_click_download", bundle);
            androidx.activity.k_2.k("preview_click_download", bundle, AppLogger.INSTANCE);
        }

        // Nothing past this line runs unless the download button is visible.
        if (this_.binding.downloadButton.getVisibility() != View.VISIBLE) return;
        Context permissionContext = this_.getContext();
        if (!StorageAccess.isPermissionFree()) {
            // Only the first two storage permissions are checked
            String[] permissions = StoragePermissions.storagePermissions;
            // missing stays null only when both checked permissions return PERMISSION_GRANTED
            // from checkSelfPermission.
            int i = 0;
            String missing;
            while (true) {
                if (i >= 2) {
                    missing = null;
                    break;
                }
                missing = permissions[i];
                if (ContextCompat.checkSelfPermission(permissionContext, missing) != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                i++;
            }
            // A missing permission leaves the preview for MainActivity instead of trying to
            // download.
            if (missing != null) {
                Context startContext = this_.getContext();
                startContext.startActivity(new Intent(startContext, selnevia.instagram.video.downloader.photo.view.activity.MainActivity.class));
                activity.finish();
                return;
            }
        }

        DownloadInfo downloadInfo = taskVO.getMediaInfo();
        String url = downloadInfo.getUrl();
        // Looks up any stored task for the same URL; a null or different result means this TaskVO
        // has not been queued yet.
        TaskVO findTaskByUrl = AdManager.findTaskByUrl(url);
        if (!Intrinsics.areEqual(findTaskByUrl, taskVO)) {
            // Downloads started from History, and all downloads for ad-free users, skip the reward
            // check.
            if (!Intrinsics.areEqual(fromTag, "History") && !AdManager.isAdFree()) {
                RewardManager.Companion companion = RewardManager.Companion;
                // With no rewards left, a watch dialog is built with a ResetLoadingAction for the
                // fragment, and nothing is queued.
                if (companion.getInstance().getRewardCount() <= 0) {
                    companion.getInstance();
                    com.google.android.play.core.appupdate.s_2.T(RewardManager.createWatchDialog(activity, "detail", "Preview", new ResetLoadingAction(fragment)));
                    return;
                }
            }
            // pendingResume is set before queuing, and updateDownloadStatus(..., true) runs last,
            // after the task is stored and tracked.
            this_.pendingResume = true;
            DownloadStore2.addTask(activity, taskVO);
            DownloadStore2.detailUrls.add(url);
            EventTracker.trackDownload(taskVO, MediaDownloadHelper.eventTypeOf(taskVO));
            // One reward is consumed on every newly queued download, including History and ad-free
            // ones that skipped the check.
            RewardManager.Companion.getInstance().consume();
            this_.updateDownloadStatus(fragment, taskVO, true);
            return;
        }
        // The task is already stored, so only the URL record, tracking and status update are
        // repeated, and no reward is consumed.
        this_.pendingResume = true;
        DownloadStore2.detailUrls.add(url);
        EventTracker.trackDownload(taskVO, MediaDownloadHelper.eventTypeOf(taskVO));
        this_.updateDownloadStatus(fragment, taskVO, true);
    }
}
