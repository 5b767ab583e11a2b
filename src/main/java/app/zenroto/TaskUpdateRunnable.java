/*
 * Runnable that pushes the outcome of an audio step into the fragment's page views.
 */
package app.zenroto;

import com.synerix.android.downloads.db.LinkInfo;

import download.AudioExtractor;

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment;

import bean.TaskVO;

public final class TaskUpdateRunnable implements Runnable {
    public final boolean success;
    public final ZenroToFragment fragment;
    public final TaskVO curTaskVO;
    public final LinkInfo linkInfo;

    public TaskUpdateRunnable(boolean success, ZenroToFragment fragment, TaskVO curTaskVO, LinkInfo linkInfo) {
        this.success = success;
        this.fragment = fragment;
        this.curTaskVO = curTaskVO;
        this.linkInfo = linkInfo;
    }

    @Override
    public final void run() {
        ZenroToFragment this_ = this.fragment;
        TaskVO curTaskVO = this.curTaskVO;
        if (success) {
            ZenroToInfoBinder zenroToInfoBinder = this_.pageViews;
            if (zenroToInfoBinder != null) {
                zenroToInfoBinder.updateAudioStatus(0, AudioExtractor.isVideoExtracted(curTaskVO, linkInfo));
                return;
            }
            return;
        }
        ZenroToInfoBinder zenroToInfoBinder2 = this_.pageViews;
        if (zenroToInfoBinder2 != null) {
            zenroToInfoBinder2.updateAudioStatus(8, false);
        }
    }
}
