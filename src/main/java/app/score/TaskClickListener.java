/*
 * Handles a tap on a task card. When the network is reported down, it shows a toast. Otherwise it
 * makes sure the task's link list is filled, refreshes the card's progress bar and records a click
 * event with the task's download key.
 */
package app.score;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.download5.EventTracker;

import com.synerix.android.downloads.db.MediaInfoDatabase2;

import media.MediaDownloadHelper;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import network.NetworkMonitorHolder;
import bean.TaskVO;

public final class TaskClickListener implements View.OnClickListener {

    public final TaskVO task;
    public final HomeTaskView view;

    public TaskClickListener(final TaskVO task, final HomeTaskView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        final TaskVO taskVO = this.task;
        final HomeTaskView taskView = this.view;
        // Only an explicit FALSE counts as offline. A null, not-yet-known state falls through to
        // the else branch and proceeds.
        if (Boolean.FALSE.equals(NetworkMonitorHolder.INSTANCE.getInstance().getConnectedState().getValue())) {
            final Context context = view.getContext();
            // The toast is skipped when there is no context or the context is a finishing
            // Activity.
            if (context != null && (!(context instanceof Activity) || !((Activity)context).isFinishing())) {
                final Toast value = Toast.makeText(context, R.string.please_check_your_network, Toast.LENGTH_SHORT);
                value.show();
            }
        }
        else {
            final Collection linkInfoList = taskVO.linkInfoList;
            List linkInfoList2;
            // Null and empty both trigger a load. The new list is stored on the task, so later
            // clicks reuse it unless the query returned nothing. The query runs on the click's
            // thread.
            if (linkInfoList == null || linkInfoList.isEmpty()) {
                linkInfoList2 = (taskVO.linkInfoList = new ArrayList());
                final MediaInfoDatabase2.Companion instance = MediaInfoDatabase2.Companion;
                final Context dbContext = view.getContext();
                linkInfoList2.addAll(instance.getInstance(dbContext).mediaInfoDao().getAllBySource(taskVO.mediaInfo.getSourceKey()));
            }
            // Links are loaded before this call and the tracking, so both see the filled list.
            taskView.updateProgressBar(taskVO);
            // The key is computed from the task after its links are filled.
            final String downloadKey = MediaDownloadHelper.getDownloadKey(taskVO);
            EventTracker.trackTaskClick(taskVO, downloadKey);
        }
    }
}
