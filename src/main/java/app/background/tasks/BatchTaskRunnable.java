/*
 * Runs one of four unrelated jobs, chosen by taskType, casting the three untyped arguments to the
 * types that case expects. Case 0 forwards a DRM session manager error to a listener. Case 1
 * fetches and parses a collected post's details, then hands either a built task or a dismiss
 * action back to the activity through runOnUiThread. Case 2 resolves an account id, fetching it
 * from a URL if needed, and passes the fetched stories or null to a callback. The default case
 * delivers a Retrofit response, or reports a cancellation failure instead. Cases 1 and 2 get their
 * network results back directly inside run().
 */
package app.background.tasks;

import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.activity.k_2;
import androidx.lifecycle.w0_2;

import com.applovin.exoplayer2.l.b0_2;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.batchdownload.ui.LogDownloadCollectCode;
import app.batchdownload.ui.LogDownloadCollectTask;
import app.insta.InsRequests;
import app.insta.InsUserIdFetcher;
import app.insta.model.InsPostData;
import app.runnable.ListenerDispatchTask;

import kotlin.Unit;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;

import retrofit2.Callback;
import calls.CallbackCallFactory;
import retrofit2.Response;

import java.io.IOException;

import logging.AppLogger;
import dialogs.DelayedDismissRunnable;
import bean.TaskVO;
import story.StoryFetcher;
import kotlin.jvm.functions.Function1;
import timeline.TimelineMapper;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiResponse;

public final class BatchTaskRunnable implements Runnable {

    /**
     * Selects the branch in run() and fixes the runtime types expected for arg1 to arg3; arguments
     * of the wrong type fail with ClassCastException at the casts.
     */
    public final int taskType;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public BatchTaskRunnable(int taskType, Object arg1, Object arg2, Object arg3) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        Object arg3 = this.arg3;
        switch (taskType) {
            case 0:
                // Case 0 expects the dispatcher, the listener and the exception, in that order;
                // the dispatcher supplies the window index and media period id.
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) arg1;
                DrmSessionEventListener analyticsListener = (DrmSessionEventListener) arg2;
                Exception drmSessionManagerError = (Exception) arg3;
                analyticsListener.onDrmSessionManagerError(
                        eventDispatcher.windowIndex,
                        eventDispatcher.mediaPeriodId,
                        drmSessionManagerError
                );
                break;
            case 1:
                BatchBean batchBeanTmp = (BatchBean) arg1;
                BatchDownloadActivity this$0 = (BatchDownloadActivity) arg2;
                String hashtagOrLocation = (String) arg3;
                // Each null argument fails immediately with an exception here, before any
                // analytics or network work.
                Intrinsics.checkNotNullParameter(batchBeanTmp, "$batchBean");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(hashtagOrLocation, "$source");
                App startApp = App.instance;
                Bundle startBundle = b0_2.e("type", "select");
                Unit unit = Unit.INSTANCE;
                // Analytics are recorded only when the App instance exists, but parsing continues
                // either way.
                if (startApp != null) {
                    FirebaseAnalytics.getInstance(startApp).logEvent("collect_detail_parse_start", startBundle);
                    k_2.k("collect_detail_parse_start", startBundle, AppLogger.Companion);
                }

                // collectId stays null unless the bean is a collect, and a null id skips the
                // request and goes straight to the failure path.
                String collectId = null;
                if (batchBeanTmp.isCollect()) {
                    collectId = batchBeanTmp.getTimelineDataNode().getText();
                }
                boolean collect = collectId != null;
                if (collect) {
                    ApiResponse postInfo = null;
                    String cookies = "";
                    // A failed cookie read is swallowed, so the request still goes out with
                    // whatever cookies holds.
                    try {
                        cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                    } catch (Exception e_0) {
                        e_0.printStackTrace();
                    }
                    postInfo = InsRequests.INSTANCE.getCollectDetailInfo(collectId, cookies);
                    // A null response, any code other than 2000, or null data all fall through to
                    // the failure logging below.
                    if (postInfo != null) {
                        InsPostData postData = (InsPostData) postInfo.data;
                        AppLogger.Companion.log(new LogDownloadCollectCode(postInfo));
                        if (postInfo.code == 2000 && postData != null) {
                            TimelineMapper.INSTANCE.getClass();
                            TaskVO timelineDataNode = TimelineMapper.INSTANCE.buildMedia(hashtagOrLocation, postData);
                            AppLogger.Companion.log(new LogDownloadCollectTask(timelineDataNode));
                            // The built task reaches the activity on the UI thread, and the return
                            // skips the failure path.
                            this$0.runOnUiThread(new ListenerDispatchTask(7, timelineDataNode, this$0));
                            return;
                        }
                    }
                }
                App failedApp = App.instance;
                Bundle failedBundle = b0_2.e("type", "select");
                // Only the id's length is logged, not the id itself: an 11-character id gives
                // "collectId: 11", and a missing one gives "collectId: null".
                failedBundle.putString("site", "collectId: " + (collectId != null ? Integer.valueOf(collectId.length()) : null));
                if (failedApp != null) {
                    FirebaseAnalytics.getInstance(failedApp).logEvent("collect_detail_parse_failed", failedBundle);
                    k_2.k("collect_detail_parse_failed", failedBundle, AppLogger.Companion);
                }

                // Every failure ends here, posting DelayedDismissRunnable to the activity's UI
                // thread.
                this$0.runOnUiThread(new DelayedDismissRunnable(this$0, 10));
                break;
            case 2:
                String cookies = "";
                // Case 2 expects an optional account id, an optional account URL and the result
                // callback; only the callback is null-checked.
                String autoAccountId = (String) arg1;
                String accountUrlInput = (String) arg2;
                Function1 loadResult = (Function1) arg3;
                Intrinsics.checkNotNullParameter(loadResult, "$loadResult");
                // The URL lookup runs only when no id was given and a URL was: an id of "" with a
                // URL set triggers fetchUserId, while an id of "123" skips it.
                if ((autoAccountId == null || autoAccountId.length() == 0) && accountUrlInput != null) {
                    String cookies_ = "";
                    try {
                        cookies_ = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                    } catch (Exception e_1) {
                        e_1.printStackTrace();
                    }
                    autoAccountId = InsUserIdFetcher.INSTANCE.fetchUserId(
                            accountUrlInput,
                            cookies_,
                            w0_2.c ? null : "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                    );
                }
                // loadResult is invoked once on either path, with null when no id could be
                // obtained.
                if (autoAccountId == null || autoAccountId.length() == 0) {
                    loadResult.invoke(null);
                } else {
                    try {
                        // Cookies are read again for the story request, separately from the lookup
                        // above.
                        cookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                    } catch (Exception e_1) {
                        e_1.printStackTrace();
                    }
                    loadResult.invoke(StoryFetcher.fetchStories(autoAccountId, cookies));
                }
                break;
            default:
                // The default case expects the delegating callback, the user's callback and the
                // response.
                CallbackCallFactory.CallbackCall.DelegateCallback arg_1 = (CallbackCallFactory.CallbackCall.DelegateCallback) arg1;
                Callback responseCallback = (Callback) arg2;
                Response response = (Response) arg3;
                CallbackCallFactory.CallbackCall call = arg_1.this$0;
                // A canceled delegate is reported as onFailure with IOException("Canceled") even
                // when a response arrived; the user's callback receives the wrapping call, not the
                // delegate.
                if (call.delegate.isCanceled()) {
                    Callback callback = responseCallback;
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(call, response);
                }
                break;
        }
    }
}
