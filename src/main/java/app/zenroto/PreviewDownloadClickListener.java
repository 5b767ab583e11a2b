/*
 * Handles the download button in the preview screen. It always logs the click, then acts only when
 * the play icon is visible. When storage permissions are missing, it sends the user back to
 * MainActivity. Otherwise it registers the task and updates the layout's download status, and for
 * a task AdManager does not already hold, it first applies a reward gate.
 */
package app.zenroto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import download2.DownloadStore2;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.HashMap;

import interstitial.AdManager;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import downloads.db.DownloadInfo;
import logging.AppLogger;
import media.MediaDownloadHelper;
import permissions.StoragePermissions;
import reward.RewardManager;
import kotlin.jvm.internal.Intrinsics;
import storage.StorageAccess;
import bean.TaskVO;
import app.download5.EventTracker;

public final class PreviewDownloadClickListener implements View.OnClickListener {
    /**
     * The preview layout; its play icon decides whether the click acts, and its needsRefresh flag
     * is set on each download.
     */
    public final MultiInfoHorizontalLayout layout;
    /**
     * Receives the new task and hosts the reward dialog, and is finished when a permission is
     * missing.
     */
    public final ZenroToActivity activity;
    public final TaskVO taskVO;
    /**
     * Origin label. It is logged as the type parameter, and the value History skips the reward
     * gate.
     */
    public final String fromTag;
    /**
     * Fragment given to the reward dialog's reset action and to updateDownloadStatus.
     */
    public final ZenroToFragment fragment;

    public PreviewDownloadClickListener(MultiInfoHorizontalLayout layout, ZenroToActivity activity, TaskVO taskVO, String fromTag, ZenroToFragment fragment) {
        this.layout = layout;
        this.activity = activity;
        this.taskVO = taskVO;
        this.fromTag = fromTag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultVisibility = MultiInfoHorizontalLayout.DEFAULT_VISIBILITY;
        MultiInfoHorizontalLayout layout= this.layout;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        ZenroToActivity activity= this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        TaskVO taskVO= this.taskVO;
        Intrinsics.checkNotNullParameter(taskVO, "$taskVO");
        String fromTag= this.fromTag;
        Intrinsics.checkNotNullParameter(fromTag, "$fromTag");
        ZenroToFragment fragment= this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        Context context = layout.getContext();
        // The click is logged with type set to fromTag, to Firebase Analytics and the AppLogger
        // bus, only when the layout has a context.
        Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("type", fromTag);
        Unit unit = Unit.INSTANCE;
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("preview_click_download", bundle);
            androidx.activity.k_2.k("preview_click_download", bundle, AppLogger.bus);
        }
        // Nothing beyond logging happens unless the play icon is visible.
        if (layout.binding.ivPlay.getVisibility() == View.VISIBLE) {
            Context permissionContext = layout.getContext();
            Intrinsics.checkNotNullExpressionValue(permissionContext, "getContext(...)");
            // When StorageAccess.isPermissionFree() is true, the permission scan is skipped and
            // the download goes ahead.
            if (!StorageAccess.isPermissionFree()) {
                // Send the user back to the main screen when a required permission is missing
                String[] requiredPermissions = StoragePermissions.storagePermissions;
                int i = 0;
                String missingPermission = null;
                // Only the first two entries of REQUIRED are scanned. The first one not granted (a
                // result other than PERMISSION_GRANTED) stops the loop.
                while (true) {
                    if (i >= 2) {
                        break;
                    }
                    String permission = requiredPermissions[i];
                    // For example, if the first permission is granted and the second is not,
                    // missingPermission becomes the second one and the loop stops at i=1.
                    if (ContextCompat.checkSelfPermission(permissionContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        missingPermission = permission;
                        break;
                    }
                    i++;
                }
                // If every scanned permission is granted, missingPermission stays null and the
                // click continues to the download steps.
                if (missingPermission != null) {
                    Context startContext = layout.getContext();
                    Intrinsics.checkNotNullExpressionValue(startContext, "getContext(...)");
                    startContext.startActivity(new Intent(startContext, MainActivity.class));
                    activity.finish();
                    return;
                }
            }
            AdManager adManager = AdManager.INSTANCE;
            DownloadInfo downloadInfo = taskVO.getMediaInfo();
            String url = downloadInfo.getUrl();
            adManager.getClass();
            // If the task AdManager finds for this URL equals taskVO, the task is already known.
            // The else branch then skips the reward gate, addTask and consume, and only records
            // and tracks the URL.
            if (!Intrinsics.areEqual(AdManager.findTaskByUrl(url), taskVO)) {
                // Clicks from History and ad-free users skip the reward check.
                if (!Intrinsics.areEqual(fromTag, "History") && !AdManager.isAdFree()) {
                    RewardManager.InstanceProvider rewardHolder = RewardManager.holder;
                    // With zero or fewer rewards, the watch dialog is shown and the click ends
                    // before any download state changes.
                    if (rewardHolder.getInstance().getRewardCount() <= 0) {
                        rewardHolder.getInstance();
                        com.google.android.play.core.appupdate.s_2.T(RewardManager.createWatchDialog(activity, "detail", "Preview", new ResetLoadingAction(fragment)));
                        return;
                    }
                }
                // needsRefresh is set before the task is added and tracked, in both branches.
                layout.needsRefresh = true;
                DownloadStore2.addTask(activity, taskVO);
                DownloadStore2.detailUrls.add(downloadInfo.getUrl());
                HashMap<String, Object> trackers= EventTracker.store;
                EventTracker.track(taskVO, MediaDownloadHelper.buildParams(taskVO));
                // consume() runs for every new task, including History clicks and ad-free users
                // who skipped the gate.
                RewardManager.holder.getInstance().consume();
                layout.updateDownloadStatus(fragment, taskVO, true);
            } else {
                layout.needsRefresh = true;
                DownloadStore2.detailUrls.add(downloadInfo.getUrl());
                HashMap<String, Object> trackers= EventTracker.store;
                EventTracker.track(taskVO, MediaDownloadHelper.buildParams(taskVO));
                layout.updateDownloadStatus(fragment, taskVO, true);
            }
        }
    }
}
