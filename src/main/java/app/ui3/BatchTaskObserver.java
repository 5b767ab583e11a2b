/*
 * Runs one of two bodies, picked by classId. Id 0 treats the value as a TaskVO and hands it to the
 * PersonalFeedFragment batch whose timeline title equals the task's media source URL. Any other id
 * refreshes a VipFestivalDialog's list. The target is stored under a listener type and cast to the
 * class the id expects, so a mismatched pairing fails with ClassCastException.
 */
package app.ui3;

import android.view.View;

import androidx.lifecycle.Observer;

import app.vip.VipFestivalDialog;

import selnevia.instagram.video.downloader.photo.data.BatchBean;

import java.util.Iterator;
import java.util.Objects;

import bean.TaskVO;
import downloads.db.DownloadInfo;

public final class BatchTaskObserver implements Observer {
    public final int classId;
    public final View.OnCreateContextMenuListener target;

    public BatchTaskObserver(View.OnCreateContextMenuListener obj, int n) {
        this.classId = n;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int n = this.classId;
        View.OnCreateContextMenuListener object = this.target;
        // The class id selects which observer body runs.
        switch (n) {
            case 0: {
                PersonalFeedFragment fragment = (PersonalFeedFragment) object;
                TaskVO taskVO = (TaskVO) value;
                // Finds the batch entry whose source matches the updated task.
                Iterator<BatchBean> iterator = fragment.getBatches().iterator();
                BatchBean bean = null;
                while (iterator.hasNext()) {
                    BatchBean candidate = iterator.next();
                    // A null task or null media info gives a null source, which Objects.equals
                    // matches only to a batch with a null title.
                    Object taskSource = null;
                    if (taskVO != null) {
                        DownloadInfo info = taskVO.getMediaInfo();
                        if (info != null) {
                            taskSource = info.getSourceUrl();
                        }
                    }
                    if (Objects.equals(candidate.getTimelineDataNode().getTitle(), taskSource)) {
                        bean = candidate;
                        break;
                    }
                }
                // With no match the update is dropped. A matched batch stores the task even when
                // it is null, but the fragment hears only about non-null tasks.
                if (bean != null) {
                    bean.setTaskVO(taskVO);
                    if (taskVO != null) {
                        fragment.onTaskUpdated(taskVO);
                    }
                }
                return;
            }
            default: {
                VipFestivalDialog dialog = (VipFestivalDialog) object;
                dialog.refreshList();
                return;
            }
        }
    }
}
