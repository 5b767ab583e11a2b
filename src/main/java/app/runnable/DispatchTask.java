/*
 * Packs one of many unrelated deferred actions into a single Runnable. type picks the action,
 * target is the object acted on and argument is its input, and run casts both to what that branch
 * expects. Most branches forward to one call. Type 10 logs an analytics event and binds a task to
 * a gallery screen. The default branch fetches one page of a user's posts over HTTP and hands the
 * parsed data to a callback. Because the casts happen only inside run, a mismatched type and
 * object fails with ClassCastException when the task runs, not when it is built.
 */
package app.runnable;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.lifecycle.w0_2;

import http.HttpLoader;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;

import api.GraphqlUrls;
import api.UserInfoRequestLogger;
import api.UserInfoRequestTracer;

import app.insta.TimelineEndCursorLog;
import app.insta.ParseItemsFunction;
import app.insta.TimelinePageParser2;
import app.insta.model.InsUserProfile;
import app.insta.model.InsUserProfileCache;
import app.insta.model.InsPostGroup;
import app.insta.model.InsPostEdge;
import app.timeline.PersonalBean;
import app.parse2.SoldeDex;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.extractor.SeekMap;
import kotlin.jvm.functions.Function1;
import app.network.ApiResponse;
import app.network.HttpClient;
import kotlin.Unit;
import logging.AppLogger;
import bean.TaskVO;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    /**
     * Both objects are held untyped, and their meaning depends on type alone.
     */
    public final Object argument;
    public final Object target;
    public final int type;


    /**
     * The parameter order is type, target, argument, unlike ViewTask, which takes the target
     * first.
     */
    public DispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CursorCallback) this.target).getClass();
                ArrayList arrayList = new ArrayList(0);
                throw null;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.e((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                        (com.applovin.exoplayer2.c.e_2) this.argument);
                return;
            case 2:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            // Types 3 and 4 were ExoPlayer's own DRM-event and seek-map lambdas that R8 merged into
            // this class; the served ExoPlayer runs its own copies, and the app never builds this
            // task with either type.
            case 5:
                NetworkTypeObserver watcher = (NetworkTypeObserver) this.target;
                ((NetworkTypeObserver.Listener) this.argument).onNetworkTypeChanged(watcher.getNetworkType());
                return;
            case 6:
                IntentLauncher.a((IntentLauncher) this.target, (Intent) this.argument);
                return;
            case 7:
                SmaatoSdkRepository.d((SmaatoSdkRepository) this.target, (Consumer) this.argument);
                return;
            case 8:
                Threads.b((Runnable) this.target, (AtomicBoolean) this.argument);
                return;
            case 9:
                EventListenerNotifications.l((EventListenerNotifications) this.target, (InterstitialRequestError) this.argument);
                return;
            case 10:
                PostGalleryDetailActivity postGalleryDetailActivity = (PostGalleryDetailActivity) this.target;
                TaskVO taskVO = (TaskVO) this.argument;
                // App.instance may be null. In that case both event logs are skipped, but the
                // gallery is still bound below.
                App app = App.instance;
                Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("type", "detail");
                Unit unit = Unit.INSTANCE;
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_success", bundle);
                    androidx.activity.k_2.k("collect_detail_parse_success", bundle, AppLogger.channel);
                }
                int noneFlag = PostGalleryDetailActivity.NONE_FLAG;
                postGalleryDetailActivity.bindGallery(taskVO);
                return;
            default:
                // Every type not matched above runs this branch. It loads one page of posts and
                // passes the parsed data to loadResult.
                PersonalBean personalBean = (PersonalBean) this.target;
                Function1 loadResult = (Function1) this.argument;
                boolean parserInitialized = SoldeDex.initialized;
                Intrinsics.checkNotNull(personalBean, "$personalBean");
                Intrinsics.checkNotNull(loadResult, "$loadResult");
                String username = personalBean.username;
                // Without a username no request can be built, so the callback receives null and no
                // network call is made.
                if (username == null) {
                    loadResult.invoke(null);
                    return;
                }
                InsPostGroup insPostGroup = personalBean.timeline.postGroup;
                String cookie;
                // If reading the cookie throws, an empty cookie string is used instead, so the
                // request still goes out.
                try {
                    cookie = CookieManager.getInstance().getCookie("https://www.instagram.com/");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cookie = "";
                }
                // When w0_2.c is true, no user agent is passed. Otherwise a fixed mobile browser
                // string is used.
                String userAgent = w0_2.c ? null
                        : "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36";
                // The post group's text serves as the paging cursor. A null or empty value means
                // the first page, and anything else means a follow-up page.
                String endCursor = insPostGroup != null ? insPostGroup.getText() : null;
                AppLogger logChannel = AppLogger.channel;
                logChannel.log(new TimelineEndCursorLog(endCursor));
                ApiResponse response;
                if (endCursor != null && endCursor.length() != 0) {
                    String profileUrl = "https://www.instagram.com/" + username + "/";
                    InsUserProfile profile;
                    // The cache instance's monitor is held only for the single get.
                    synchronized (InsUserProfileCache.INSTANCE) {
                        profile = InsUserProfileCache.INSTANCE.getProfileCache().get(username);
                    }
                    // The owner id comes only from a cached profile, so a user whose profile was
                    // never cached has no id here.
                    String userId = profile != null ? profile.ownerId : null;
                    String maxId = null;
                    // maxId is taken from the last edge in the current group. A null or empty edge
                    // list leaves it null.
                    List<InsPostEdge> edges = insPostGroup.getNodes();
                    if (edges != null) {
                        InsPostEdge lastEdge = CollectionUtils.lastOrNull(edges);
                        if (lastEdge != null) {
                            maxId = lastEdge.getText();
                        }
                    }
                    // Both ids must be non-empty to build the follow-up URL. For example, userId
                    // 123 and maxId abc request 15 more items with max_id=abc.
                    if (userId != null && userId.length() != 0 && maxId != null && maxId.length() != 0) {
                        ConcurrentHashMap<String, String> urlCache = GraphqlUrls.INSTANCE.getQueryCache();
                        String url = androidx.activity.r_2.d("https://www.instagram.com/api/v1/feed/user/", userId,
                                "/?count=15&max_id=", maxId);
                        HashMap headers = new HashMap<>();
                        headers.put("x-ig-app-id", "<INSTAGRAM_APP_ID>");
                        logChannel.log(new UserInfoRequestTracer(url));
                        // The existing post group goes to the parser together with the HTTP
                        // result.
                        response = HttpLoader.load(HttpClient.request(url, cookie, headers, userAgent), new TimelinePageParser2(insPostGroup));
                    } else {
                        // With no usable ids, a 3001 error response naming the profile page is
                        // built instead of a request, so loadResult is still called.
                        response = HttpLoader.error(3001, profileUrl,
                                "Load more timeline data error: can not find userId by ".concat(username));
                    }
                } else {
                    ConcurrentHashMap<String, String> urlCache = GraphqlUrls.INSTANCE.getQueryCache();
                    // For the first page, the username goes into the path and 15 items are
                    // requested, parsed by ParseItemsFunction.
                    String url = androidx.datastore.preferences.protobuf.e_2.j("https://www.instagram.com/api/v1/feed/user/",
                            username, "/username?count=15");
                    HashMap headers = new HashMap<>();
                    headers.put("x-ig-app-id", "<INSTAGRAM_APP_ID>");
                    logChannel.log(new UserInfoRequestLogger(url));
                    response = HttpLoader.load(HttpClient.request(url, cookie, headers, userAgent), new ParseItemsFunction(username));
                }
                // The load and error paths both reach this line, so once a username is present
                // loadResult receives the response data once per run.
                loadResult.invoke(response.data);
                return;
        }
    }


}
