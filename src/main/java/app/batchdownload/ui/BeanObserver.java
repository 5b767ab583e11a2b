/*
 * Routes LiveData emissions to one of three screens, chosen by kind, which also fixes the type
 * owner must have. Kind 0 finds the batch item for an emitted task and stores the task on it. Kind
 * 1 forwards a non-null task to the download list. Any other kind ignores the value and may show a
 * one-time discount dialog on the fragment.
 */
package app.batchdownload.ui;

import androidx.lifecycle.Observer;

import app.download4.DownloadListFragment;
import app.home2.InsFragment;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BeanObserver implements Observer {
    public final int kind;
    public final Object owner;

    public BeanObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BatchDownloadActivity batchDownloadActivity = (BatchDownloadActivity) this.owner;
                TaskVO taskVO = (TaskVO) value;
                Iterator<BatchBean> iterator = batchDownloadActivity.getBatchItems().iterator();
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    Object next = iterator.next();
                    // Needs a non-null task with non-null mediaInfo; only the first batch item
                    // whose post link (the node's title) is the task's source is updated.
                    if (Intrinsics.areEqual(((BatchBean) next).getTimelineDataNode().getTitle(), taskVO.mediaInfo.getSourceUrl())) {
                        found = next;
                        break;
                    }
                }
                BatchBean batchBean = (BatchBean) found;
                // With no matching item the emitted task is dropped and the activity is not
                // notified.
                if (batchBean != null) {
                    batchBean.setTaskVO(taskVO);
                    // The task is stored on the item before the activity is told, so the item
                    // already holds it when onTaskUpdated runs.
                    batchDownloadActivity.onTaskUpdated(taskVO);
                    return;
                }
                return;
            case 1:
                DownloadListFragment downloadListFragment = (DownloadListFragment) this.owner;
                TaskVO taskVO2 = (TaskVO) value;
                // Null emissions are skipped rather than passed to updateTask.
                if (taskVO2 != null) {
                    downloadListFragment.updateTask(taskVO2);
                    return;
                }
                return;
            default:
                InsFragment insFragment = (InsFragment) this.owner;
                // Runs only while the fragment has an activity. Setting autoDownloadEnabled before
                // showing the dialog means every later emission, whatever its value, skips it.
                if (insFragment.getActivity() != null && !insFragment.autoDownloadEnabled) {
                    insFragment.autoDownloadEnabled = true;
                    insFragment.showDiscountDialog();
                    return;
                }
                return;
        }
    }
}
