package app.ui6;

import androidx.lifecycle.w_2;

import app.logging.AppLogger;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;

public final class UrlObserver implements w_2 {
    public final String url;
    public final PostGalleryDetailActivity activity;

    public UrlObserver(String url, PostGalleryDetailActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.w_2
    public final void d(Object value) {
        TaskVO taskVO = (TaskVO) value;
        int state = PostGalleryDetailActivity.DEFAULT_STATE;
        String url = this.url;
        tn.l_2.f(url, "$url");
        PostGalleryDetailActivity activity = this.activity;
        tn.l_2.f(activity, "this$0");
        AppLogger.instance.post(new DataTaskLogMessage(taskVO, url));
        if (tn.l_2.a(url, taskVO.mediaInfo.url)) {
            activity.bindGallery(taskVO);
        }
    }
}
