/*
 * Binds a gallery to a detail screen when the observed task for one captured URL arrives. Each
 * emitted TaskVO is posted to AppLogger with that URL, and bindGallery runs only when the task's
 * media URL equals it.
 */
package app.ui6;

import androidx.lifecycle.Observer;

import logging.AppLogger;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UrlObserver implements Observer {
    public final String url;
    public final PostGalleryDetailActivity activity;

    public UrlObserver(String url, PostGalleryDetailActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TaskVO taskVO = (TaskVO) value;
        int state = PostGalleryDetailActivity.DEFAULT_STATE;
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        PostGalleryDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppLogger.instance.post(new DataTaskLogMessage(taskVO, url));
        // The task and its mediaInfo are dereferenced without checks, so a null emission throws
        // NullPointerException here. A task for another URL is logged but not bound.
        if (Intrinsics.areEqual(url, taskVO.mediaInfo.getUrl())) {
            activity.bindGallery(taskVO);
        }
    }
}
