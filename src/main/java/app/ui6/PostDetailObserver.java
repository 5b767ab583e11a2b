/*
 * Reacts to task updates on a post gallery detail screen. Each emitted TaskVO is first posted to
 * AppLogger together with the activity. It is then compared by media URL with the screen's source
 * URL, and only a matching task is handed to updateTaskStatus. A null task or one without media
 * info yields a null URL, which matches only when the source URL is also null.
 */
package app.ui6;

import androidx.lifecycle.Observer;

import logging.AppLogger;
import downloads.db.DownloadInfo;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.ObserveLogMessage;
import kotlin.jvm.internal.Intrinsics;

public final class PostDetailObserver implements Observer {
    public final PostGalleryDetailActivity activity;

    public PostDetailObserver(PostGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TaskVO taskVO = (TaskVO) value;
        int state = PostGalleryDetailActivity.DEFAULT_STATE;
        PostGalleryDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger.instance.post(new ObserveLogMessage(activity, taskVO));
        DownloadInfo mediaInfo;
        String url;
        // The chained null checks make a missing task or mediaInfo produce a null URL instead of
        // throwing.
        if (taskVO != null && (mediaInfo = taskVO.mediaInfo) != null) {
            url = mediaInfo.getUrl();
        } else {
            url = null;
        }
        // For example, an update for a different post carries a different URL and is ignored, even
        // though it was already logged.
        if (Intrinsics.areEqual(url, activity.getSourceUrl())) {
            activity.updateTaskStatus(taskVO);
        }
    }
}
