/*
 * Click listener that makes the same openPersonal call on MultiInfoLayout as
 * ItemInfoClickListener, so it can be attached to a different view in the preview.
 */
package app.zenroto;

import android.view.View;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;

import bean.TaskVO;

public final class PreviewInfoClickListener implements View.OnClickListener {

    public final MultiInfoLayout infoLayout;
    public final TaskVO taskVO;
    public final ZenroToActivity activity;

    public PreviewInfoClickListener(MultiInfoLayout infoLayout, TaskVO taskVO,
                                    ZenroToActivity activity) {
        this.infoLayout = infoLayout;
        this.taskVO = taskVO;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MultiInfoLayout this_ = infoLayout;
        TaskVO taskVO = this.taskVO;
        ZenroToActivity activity = this.activity;
        this_.openPersonal(taskVO, activity);
    }
}
