/*
 * Handles LiveData emissions for five owners, chosen by kind. Kind 0 attaches an emitted task to
 * the matching batch item. Kind 2 removes a finished task from a TaskViewModel and reports
 * progress. Kind 1, kind 3 and any other value ignore the emitted value and refresh the login
 * visibility or a countdown.
 */
package app.batchdownload.ui;

import androidx.lifecycle.Observer;

import app.home2.InsFragment;
import logging.AppLogger;
import downloads.db.DownloadInfo;
import bean.TaskVO;
import listeners.TaskViewModel;
import app.vip.VipDiscountDialog;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchObserver implements Observer {
    public final int kind;
    public final Object owner;

    public SwitchObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BatchDownloadActivity activity = (BatchDownloadActivity) this.owner;
                TaskVO taskVO = (TaskVO) value;
                Object found = null;
                // Finds the first batch item whose post link (the node's title; its url is the
                // thumbnail) equals the task's source url. A null task or mediaInfo compares
                // against null, so only an item with a null link matches; it gets a null task and
                // onTaskUpdated is skipped.
                for (BatchBean item : activity.getBatchItems()) {
                    String url = item.getTimelineDataNode().getTitle();
                    DownloadInfo mediaInfo;
                    String sourceUrl;
                    if (taskVO != null && (mediaInfo = taskVO.mediaInfo) != null) {
                        sourceUrl = mediaInfo.getSourceUrl();
                    } else {
                        sourceUrl = null;
                    }
                    if (Intrinsics.areEqual(url, sourceUrl)) {
                        found = item;
                        break;
                    }
                }
                BatchBean batchBean = (BatchBean) found;
                if (batchBean != null) {
                    batchBean.setTaskVO(taskVO);
                    if (taskVO != null) {
                        activity.onTaskUpdated(taskVO);
                    }
                    return;
                }
                return;
            case 1:
                PersonalFeedActivity feedActivity = (PersonalFeedActivity) this.owner;
                // The value is ignored; any change only triggers a login visibility refresh.
                feedActivity.updateLoginVisibility();
                return;
            case 2:
                TaskViewModel taskViewModel = (TaskViewModel) this.owner;
                TaskVO taskVO2 = (TaskVO) value;
                // Null tasks are ignored. For a non-null task, both it and every listed task it is
                // compared with need a non-null mediaInfo, and only the first task with the same
                // source url is removed.
                if (taskVO2 != null) {
                    ArrayList<TaskVO> arrayList = taskViewModel.taskList;
                    Object found2 = null;
                    for (TaskVO item : arrayList) {
                        if (Intrinsics.areEqual(item.mediaInfo.getSourceUrl(), taskVO2.mediaInfo.getSourceUrl())) {
                            found2 = item;
                            break;
                        }
                    }
                    TaskVO taskVO3 = (TaskVO) found2;
                    if (taskVO3 != null) {
                        boolean remove = arrayList.remove(taskVO3);
                        // When the removal empties the list, the completed counter is reset, so
                        // the reported counts restart at zero.
                        if (arrayList.isEmpty()) {
                            taskViewModel.completeNum = 0;
                        }
                        // dataSize is completeNum minus the tasks still listed. Example:
                        // completeNum 5 with 3 tasks listed, one removed, gives 5 - 2 = 3, and the
                        // listener gets (3, 5); removing the last task gives (0, 0).
                        int dataSize = taskViewModel.completeNum - arrayList.size();
                        AppLogger.INSTANCE.log(new TaskViewModel.CompleteTaskLog(remove, dataSize, taskViewModel));
                        // The listener is optional. The log entry is written whether or not a
                        // listener is set, and it receives the result of remove.
                        Function2 function2 = taskViewModel.progressListener;
                        if (function2 != null) {
                            function2.invoke(dataSize, taskViewModel.completeNum);
                        }
                        return;
                    }
                }
                return;
            case 3:
                InsFragment insFragment = (InsFragment) this.owner;
                insFragment.updateCountdown();
                return;
            default:
                // Any kind other than 0 to 3 lands here, and the emitted value is ignored.
                VipDiscountDialog dialog = (VipDiscountDialog) this.owner;
                dialog.updateCountdown();
                return;
        }
    }
}
