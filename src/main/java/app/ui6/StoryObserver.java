/*
 * Multiplexes three LiveData observers by kind code. Kind 0 receives a key for a story preview and
 * checks InsDetector's shared response cache. Kind 1 passes the received task list to a download
 * list fragment. Every other kind refreshes the home fragment's countdown on each Long emission.
 * Each branch asserts its captured target is non-null and casts target and value to what that kind
 * expects. Pairing a kind with the wrong target or value type therefore throws ClassCastException.
 */
package app.ui6;

import android.view.View;

import androidx.lifecycle.Observer;

import app.soldedex.InsDetector;

import app.databinding.PreviewLayoutBinding;

import app.home2.InsFragment;

import app.network.ApiResponse;
import app.download4.DownloadListFragment;
import app.insta.model.InsPostData;
import logging.AppLogger;
import bean.TaskVO;

import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity;
import selnevia.instagram.video.downloader.photo.detail.StoryPreviewActivity.AddObserversLogAction;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class StoryObserver implements Observer {
    public final int kind;
    public final Object target;

    public StoryObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                PostGalleryDetailActivity storyActivity = (StoryPreviewActivity) target;
                String key = (String) value;
                int storyIndex = StoryPreviewActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(storyActivity, "this$0");
                InsDetector insDetector = InsDetector.INSTANCE;
                insDetector.getClass();
                ConcurrentHashMap<String, ApiResponse<InsPostData>> cache = InsDetector.cache;
                // Looks up the key in InsDetector's shared ConcurrentHashMap. A missing key gives
                // null, and the branch then does nothing.
                ApiResponse<InsPostData> apiResponse = cache.get(key);
                // Only a cached response with code 3000 or 3001 is acted on. It is logged and then
                // removed, so a repeat emission of the same key finds nothing. The download button
                // is then shown and the ring progress bar hidden.
                if ((apiResponse != null && apiResponse.code == 3000) || (apiResponse != null && apiResponse.code == 3001)) {
                    AppLogger.instance.post(new AddObserversLogAction(apiResponse));
                    cache.remove(key);
                    storyActivity.setDownloadButtonVisible(true);
                    PreviewLayoutBinding previewLayoutBinding = storyActivity.getBinding();
                    // A missing binding leaves the progress bar untouched while the button is
                    // still shown.
                    View view = previewLayoutBinding != null ? previewLayoutBinding.ringProgressBar : null;
                    if (view == null) {
                        return;
                    }
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                DownloadListFragment listFragment = (DownloadListFragment) target;
                CopyOnWriteArrayList<TaskVO> tasks = (CopyOnWriteArrayList) value;
                int listFlag = 0;
                Intrinsics.checkNotNullParameter(listFragment, "this$0");
                // The list is handed over as received.
                listFragment.setTasks(tasks);
                return;
            default:
                InsFragment insFragment = (InsFragment) target;
                ((Long) value).longValue();
                int fragmentMode = InsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(insFragment, "this$0");
                // updateCountdown runs on every emission, whatever its value.
                insFragment.updateCountdown();
                return;
        }
    }
}
