/*
 * Holds an action code and two untyped slots, and on run picks a branch by the code and casts the
 * slots to the types that branch needs. Codes 1, 2, 4 and 5 pass both slots straight to a static
 * method of an ad or player library class. Code 6 registers an observer on a LiveEvent. Any other
 * code except 0 handles a parsed batch-download task: it logs analytics, records the task and
 * hands it to the batch activity.
 */
package app.runnable;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import media.MediaDownloadHelper;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;

import java.util.Collections;

import logging.AppLogger;

import bean.TaskVO;


import app.download5.EventTracker;

import app.util4.LiveEvent;

public final class ListenerDispatchTask implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public ListenerDispatchTask(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                Collections.emptyList();
                throw null;
            }
            // Codes 1, 2, 4 and 5 pass the first slot as the receiver-like first argument and the
            // second slot as the payload, so their order in the constructor matters.
            case 1:
                com.applovin.exoplayer2.b.g.a_2.d((com.applovin.exoplayer2.b.g.a_2) this.first, (Exception) this.second);
                return;
            case 2:
                com.applovin.exoplayer2.d.g.a_2.e((com.applovin.exoplayer2.d.g.a_2) this.first, (com.applovin.exoplayer2.d.g) this.second);
                return;
            // Action 3 was ExoPlayer's own audio-error lambda that R8 merged into this class; the
            // served ExoPlayer runs its own copy, and the app never builds this task with it.
            case 4:
                RewardedAdEventListenerNotifications.h((EventListener) this.first, (RewardedRequestError) this.second);
                return;
            case 5:
                VastElementView.g((VastElementView) this.first, (String) this.second);
                return;
            case 6: {
                LiveEvent liveEvent = (LiveEvent) this.first;
                androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) this.second;
                // The observer is added straight to the event's observers collection, with no
                // lifecycle owner involved.
                liveEvent.observers.add(observer);
                return;
            }
            // Every code not matched above, 3 included, lands here, so such a task must carry a
            // TaskVO first and a BatchDownloadActivity second.
            default: {
                TaskVO taskVO = (TaskVO) this.first;
                BatchDownloadActivity activity = (BatchDownloadActivity) this.second;
                App app = App.instance;
                // The bundle holds type=select and is built whether or not the application
                // instance exists.
                Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("type", "select");
                // When App.instance is null, both analytics calls are skipped, but the task is
                // still recorded and the activity is still notified.
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_success", bundle);
                    androidx.activity.k_2.k("collect_detail_parse_success", bundle, AppLogger.bus);
                }
                // The task is recorded with the type that MediaDownloadHelper works out for it,
                // and only then passed to the activity.
                EventTracker.logTask(taskVO, MediaDownloadHelper.getType(taskVO));
                activity.onTaskUpdated(taskVO);
                return;
            }
        }
    }
}
