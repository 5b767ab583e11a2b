package app.ui6;

import androidx.lifecycle.w_2;

import app.logging.AppLogger;
import downloads.db.DownloadInfo;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.ObserveLogMessage;

public final class PostDetailObserver implements w_2 {
    public final PostGalleryDetailActivity activity;

    public PostDetailObserver(PostGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object value) {
        TaskVO taskVO = (TaskVO) value;
        int state = PostGalleryDetailActivity.DEFAULT_STATE;
        PostGalleryDetailActivity activity = this.activity;
        tn.l_2.f(activity, "this$0");
        AppLogger.instance.post(new ObserveLogMessage(activity, taskVO));
        DownloadInfo mediaInfo;
        String url;
        if (taskVO != null && (mediaInfo = taskVO.mediaInfo) != null) {
            url = mediaInfo.url;
        } else {
            url = null;
        }
        if (tn.l_2.a(url, activity.sourceUrl)) {
            activity.updateTaskStatus(taskVO);
        }
    }
}
