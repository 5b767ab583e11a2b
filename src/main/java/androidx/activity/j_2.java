/*
 * Another action-code Runnable: the constructor captures a target and an integer code, and run
 * casts the target to the type its branch expects. Branches collapse a toolbar's action view,
 * recreate an activity, write an install profile on a one-thread pool, call an app-open ad's
 * dismiss callback, and forward interstitial and VAST click events. Others rebuild a parse list
 * from a JSON file in app storage, or log whether billing SKU details are present. Branches 0 and
 * 5 return at once, and any code above 8 takes the VipGuidActivity branch.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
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
    /**
     * Action code; 0 to 8 match explicit cases, and any other value is handled by the SKU-logging
     * branch.
     */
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
                // androidx.activity's own lambda that R8 merged into this class; the served library
                // runs its own copy and nothing in the app dispatches this case.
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
                    // A finishing activity is left alone, so a screen that is already closing is
                    // not relaunched.
                    if (!activity.isFinishing()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // API 28 is Android 9; from there the platform recreate is called
                        // directly.
                        if (sdkInt >= 28) {
                            activity.recreate();
                        } else {
                            // Before API 28 the relaunch goes through AndroidX's ActivityRecreator, which works
                            // around the platform recreate on API 26 and 27 and falls back to it otherwise.
                            androidx.core.app.ActivityCompat.recreate(activity);
                        }
                    }
                    return;
                }
            case 3:
                {
                    Context context = (Context) target;
                    // The pool has no core threads, at most one worker, an unbounded queue and
                    // zero keep-alive, so the profile write (m_2 code 1) runs off the calling
                    // thread and the worker ends once idle.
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
                    // When no dismiss callback was set the field is null and the branch does
                    // nothing.
                    if (dismiss != null) {
                        dismiss.invoke();
                    }
                    return;
                }
            case 5:
                {
                    // Firebase Performance's own app-start trace lambda that R8 merged into this class;
                    // the served library builds and sends that trace itself, and nothing in the app
                    // dispatches this case.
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
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The list is cleared first, so each run rebuilds it instead of appending to
                    // earlier entries.
                    ArrayList<TestParseActivity.ParseItem> items = activity.getItems();
                    items.clear();
                    // The text comes from a fixed-name file in the app's files directory; a null
                    // or empty result skips parsing and leaves the list empty.
                    String json = s_2.H(activity.getFilesDir().getAbsoluteFile() + "/downloaded-logs-20240201-134706.json");
                    AppLogger bus = AppLogger.bus;
                    bus.log(new InitDataPathAction(activity));
                    if (json != null && json.length() > 0) {
                        try {
                            JSONArray array = new JSONArray(json);
                            int length = array.length();
                            bus.log(new InitDataLengthAction(length));
                            // optString yields an empty string for a missing link, so such entries
                            // are logged but not added. An element that is not an object makes
                            // optJSONObject return null and the next call throws; the catch ends
                            // the loop and keeps the items already added.
                            for (; index < length; index++) {
                                String link = array.optJSONObject(index).optString("link");
                                AppLogger.bus.log(new InitDataLinkAction(link));
                                Intrinsics.checkNotNull(link);
                                if (link.length() > 0) {
                                    items.add(activity.new ParseItem(link));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted after the try block, so a failed or skipped parse still reaches the
                    // UI-thread step with whatever the list now holds.
                    activity.runOnUiThread(new y_2(activity, 10));
                    return;
                }
            default:
                {
                    VipGuidActivity activity = (VipGuidActivity) target;
                    Function1<? super Boolean, Unit> onClose = VipGuidActivity.Companion.getOnCloseListener();
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    List<SkuDetails> skus = BillingManager.getInstance().skuDetails.getValue();
                    String eventName;
                    // A null value and an empty list both produce sku_list_is_empty.
                    if (skus != null && !((Collection) skus).isEmpty()) {
                        eventName = "sku_list_not_empty";
                    } else {
                        eventName = "sku_list_is_empty";
                    }
                    FirebaseAnalytics.getInstance(activity).logEvent(eventName, null);
                    // The same event name goes to Firebase Analytics and, through k_2.k, onto the
                    // app log bus as a LogEventMessage with a null bundle.
                    k_2.k(eventName, null, AppLogger.bus);
                    return;
                }
        }
    }
}
