package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.d_2;
import androidx.core.app.e_2;
import androidx.lifecycle.y_2;

import com.android.billingclient.api.SkuDetails;
import com.synerix.android.admob.ad.AppOpenAdDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;

import selnevia.instagram.video.downloader.photo.developer.TestParseActivity;
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import billing.BillingManager;

import logging.AppLogger;

import dialog.InitDataLengthAction;
import dialog.InitDataLinkAction;
import dialog.InitDataPathAction;

// Runs one of several deferred actions on the captured object, chosen by c.
public final class j_2 implements Runnable {
    public final int c;
    public final Object d;

    public j_2(Object target, int actionType) {
        this.c = actionType;
        this.d = target;
    }

    @Override
    public final void run() {
        int type = this.c;
        // index is used only by action 8.
        int index = 0;
        Object target = this.d;
        switch (type) {
            case 0:
                l_2.a((l_2) target);
                return;
            case 1:
                {
                    // When no action view is expanded, nothing collapses.
                    ((Toolbar) target).collapseActionView();
                    return;
                }
            case 2:
                {
                    Activity activity = (Activity) target;
                    int flag = androidx.core.app.b_2.a;
                    // A finishing activity is not recreated.
                    if (!activity.isFinishing()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 28 the platform recreate is used directly.
                        if (sdkInt >= 28) {
                            Class<?> compatClass = androidx.core.app.g.a;
                            activity.recreate();
                        } else {
                            Class<?> compatClass = androidx.core.app.g.a;
                            // isOreo is 1 only for API 26 and 27.
                            int isOreo = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                            Method recreateMethod = androidx.core.app.g.f;
                            fallback: {
                                // The reflective path needs the reflected method on API 26/27 and
                                // at least one of g.e or g.d. Otherwise control goes to the plain
                                // recreate below.
                                if ((isOreo == 0 || recreateMethod != null)
                                        && (androidx.core.app.g.e != null || androidx.core.app.g.d != null)) {
                                    failed: {
                                        Throwable failure;
                                        Object activityToken;
                                        Object activityThread;
                                        Application application;
                                        androidx.core.app.g.a_2 callback;
                                        try {
                                            activityToken = androidx.core.app.g.c.get(activity);
                                            // A missing token or activity thread falls back to the
                                            // plain recreate.
                                            if (activityToken == null) {
                                                break fallback;
                                            }
                                            activityThread = androidx.core.app.g.b.get(activity);
                                            if (activityThread == null) {
                                                break fallback;
                                            }
                                            application = activity.getApplication();
                                            callback = new androidx.core.app.g.a_2(activity);
                                            // The callback is registered before the relaunch. The
                                            // e_2 post in finally runs whether or not the relaunch
                                            // throws.
                                            application.registerActivityLifecycleCallbacks(callback);
                                        } catch (Throwable t) {
                                            // A failure while reading the fields or registering
                                            // also ends in the plain recreate.
                                            failure = t;
                                            break failed;
                                        }
                                        Handler handler = androidx.core.app.g.g_3;
                                        try {
                                            // d_2 is posted with the callback and token before the
                                            // relaunch starts.
                                            handler.post(new d_2(callback, activityToken));
                                            try {
                                                // On API 26 and 27 the activity is relaunched through the reflected method.
                                                if (sdkInt != 26 && sdkInt != 27) {
                                                    activity.recreate();
                                                } else {
                                                    // The nine arguments must match the reflected
                                                    // method's parameter order: token, null, null, 0,
                                                    // false, null, null, false, false.
                                                    Object[] args = new Object[9];
                                                    args[0] = activityToken;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = 0;
                                                    Boolean falseValue = Boolean.FALSE;
                                                    args[4] = falseValue;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = falseValue;
                                                    args[8] = falseValue;
                                                    recreateMethod.invoke(activityThread, args);
                                                }
                                            } finally {
                                                handler.post(new e_2(application, callback));
                                            }
                                            // Success returns here and skips the fallback
                                            // recreate.
                                            return;
                                        } catch (Throwable t) {
                                            // A failure while posting or relaunching also ends in
                                            // the plain recreate below.
                                            failure = t;
                                        }
                                    }
                                }
                            }
                            // Fallback used whenever the reflective path is unavailable or fails.
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 3:
                {
                    Context context = (Context) target;
                    // This is a single worker with core size 0 and keep-alive 0. Its thread ends
                    // as soon as the queue drains, and the executor is not kept.
                    new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                            .execute(new m_2(context, 1));
                    return;
                }
            case 4:
                {
                    AppOpenAdDecoration decoration = (AppOpenAdDecoration) target;
                    AppOpenAdDecoration.Companion companion = AppOpenAdDecoration.Companion;
                    Intrinsics.checkNotNullParameter(decoration, "this$0");
                    Function0<Unit> dismiss = decoration.dismissCallback;
                    // The dismiss callback is optional.
                    if (dismiss != null) {
                        dismiss.invoke();
                    }
                    return;
                }
            case 5:
                {
                    AppStartTrace trace = (AppStartTrace) target;
                    Timer timer = AppStartTrace.y;
                    trace.getClass();
                    bh.n_2.a_2 builder = bh.n_2.T();
                    // "_as" spans a() to n. "_astui" spans a() to l. Only when m is set are
                    // "_astfd" (l to m) and "_asti" (m to n) added, which is why the list capacity
                    // is 3.
                    builder.s("_as");
                    builder.q(trace.a().c);
                    builder.r(trace.a().d(trace.n));
                    ArrayList list = new ArrayList<>(3);
                    bh.n_2.a_2 uiBuilder = bh.n_2.T();
                    uiBuilder.s("_astui");
                    uiBuilder.q(trace.a().c);
                    uiBuilder.r(trace.a().d(trace.l));
                    list.add((bh.n_2) uiBuilder.j());
                    if (trace.m != null) {
                        bh.n_2.a_2 fdBuilder = bh.n_2.T();
                        fdBuilder.s("_astfd");
                        fdBuilder.q(trace.l.c);
                        fdBuilder.r(trace.l.d(trace.m));
                        list.add((bh.n_2) fdBuilder.j());
                        bh.n_2.a_2 interactiveBuilder = bh.n_2.T();
                        interactiveBuilder.s("_asti");
                        interactiveBuilder.q(trace.m.c);
                        interactiveBuilder.r(trace.m.d(trace.n));
                        list.add((bh.n_2) interactiveBuilder.j());
                    }
                    builder.l();
                    bh.n_2.D(builder.d, list);
                    bh.l_2 info = trace.t.c();
                    builder.l();
                    bh.n_2.F(builder.d, info);
                    bh.n_2 built = builder.j();
                    bh.d_2 mode = bh.d_2.FOREGROUND_BACKGROUND;
                    // The finished trace is sent with FOREGROUND_BACKGROUND.
                    trace.d.c(built, mode);
                    return;
                }
            case 6:
                InterstitialAdBaseDelegate.h((InterstitialAdBaseDelegate) target);
                return;
            case 7:
                ((VastVideoPlayerPresenter$b) target).this$0.onClickSuccess();
                return;
            case 8:
                {
                    TestParseActivity activity = (TestParseActivity) target;
                    int defaultState = TestParseActivity.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ArrayList<TestParseActivity.ParseItem> items = activity.items;
                    // The list is cleared first, so each load replaces the previous items.
                    items.clear();
                    // A missing or empty file leaves the list empty, but the UI refresh below is
                    // still posted.
                    String json = s_2.H(activity.getFilesDir().getAbsoluteFile() + "/downloaded-logs-20240201-134706.json");
                    AppLogger bus = AppLogger.bus;
                    bus.log(new InitDataPathAction(activity));
                    if (json != null && json.length() > 0) {
                        try {
                            JSONArray array = new JSONArray(json);
                            int length = array.length();
                            bus.log(new InitDataLengthAction(length));
                            for (; index < length; index++) {
                                // A non-object entry makes optJSONObject return null. The
                                // exception is caught below and ends the loop, keeping items
                                // already added.
                                String link = array.optJSONObject(index).optString("link");
                                AppLogger.bus.log(new InitDataLinkAction(link));
                                Intrinsics.checkNotNull(link);
                                // Entries without a link yield "" and are skipped.
                                if (link.length() > 0) {
                                    items.add(activity.new ParseItem(link));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The refresh is posted to the UI thread whether or not parsing succeeded.
                    activity.runOnUiThread(new y_2(activity, 10));
                    return;
                }
            default:
                {
                    VipGuidActivity activity = (VipGuidActivity) target;
                    Function1<? super Boolean, Unit> onClose = VipGuidActivity.onCloseListener;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    List<SkuDetails> skus = BillingManager.getInstance().skuDetails.getValue();
                    String eventName;
                    // A null SKU list counts as empty.
                    if (skus != null && !((Collection) skus).isEmpty()) {
                        eventName = "sku_list_not_empty";
                    } else {
                        eventName = "sku_list_is_empty";
                    }
                    // The same event name goes to Firebase Analytics with no parameters and to the
                    // local log bus.
                    FirebaseAnalytics.getInstance(activity).logEvent(eventName, null);
                    k_2.k(eventName, null, AppLogger.bus);
                    return;
                }
        }
    }
}
