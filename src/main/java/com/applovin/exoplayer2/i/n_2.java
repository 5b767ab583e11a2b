/*
 * One callback object serves several library interfaces: storage-tree and discount activity
 * results, a subscription purchase query, a transport rescheduling critical section, player
 * listener events, decoder output buffer release, latch countdown and remote config continuations.
 * The constructor stores an integer branch and a captured object. Each interface method casts the
 * captured object to the type it expects. Where a method switches on the branch, the branch picks
 * both the behaviour and that cast, so whoever builds an instance must pair a branch with a
 * captured object of the matching type, or the cast throws ClassCastException.
 */
package com.applovin.exoplayer2.i;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import billing.BillingManager;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.Utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.ResultKt;
import core.ResultUtils;
import kotlin.Unit;

import com.google.android.datatransport.runtime.TransportContext;

import app.util3.CustomDialog;

import app.util4.LiveEvent;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.home2.InitLauncherLog;
import app.home2.InitSystemDocumentLauncherLog;
import app.home2.InsFragment;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.google.android.exoplayer2.util.ListenerSet;

import logging.AppLogger;

import com.google.android.exoplayer2.MediaMetadata;

import playback.PlaybackSnapshot;

import kotlin.jvm.internal.Intrinsics;

import app.storage.StorageHelper;

import app.vip.DiscountManager;

import work.WorkStarter;

/**
 * Shared callback implementation; the branch value {@code c} selects which behaviour runs
 * on the captured target {@code d}.
 */
public final class n_2 implements com.applovin.exoplayer2.c.i_2.a_2, com.android.billingclient.api.PurchasesResponseListener, SynchronizationGuard.CriticalSection, ListenerSet.Event, Continuation, SuccessContinuation, androidx.activity.result.ActivityResultCallback {

    /**
     * Branch selector, read by onActivityResult (8 against the rest), invoke (3 against the rest)
     * and the SuccessContinuation then (6 against the rest); the other methods ignore it.
     */
    public final int c;
    /**
     * Captured target whose runtime type must match the cast in whichever method or branch runs,
     * such as an InsFragment for branch 8 or a CountDownLatch for the Continuation then.
     */
    public final java.lang.Object d;

    public n_2(java.lang.Object captured, int branch) {
        this.c = branch;
        this.d = captured;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(java.lang.Object obj) {
        switch (this.c) {
            case 8:
                InsFragment insFragment = (InsFragment) this.d;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultMode = InsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(insFragment, "this$0");
                Intent intent = activityResult.getData();
                // The storage setup runs only when the result carries an intent with a data URI; a
                // cancelled pick or an empty result falls through to the log at the end of this
                // branch.
                if (intent != null && intent.getData() != null) {
                    Uri data = intent.getData();
                    Intrinsics.checkNotNull(data);
                    intent.getFlags();
                    java.lang.Object outcome;
                    // Any throwable from the permission grant, the path update or the preference
                    // write is caught and becomes a failure result, so the error is reported
                    // instead of escaping the activity-result callback.
                    try {
                        Context activity = insFragment.getActivity();
                        if (activity != null) {
                            ContentResolver contentResolver = activity.getContentResolver();
                            if (contentResolver != null) {
                                // Keep read and write access to the chosen tree across restarts
                                contentResolver.takePersistableUriPermission(data, 3);
                            }
                        }
                        StorageHelper.INSTANCE.getClass();
                        // The saved path is switched to the "sdcard" marker before the granted
                        // tree URI is stored, so both settings change together when no exception
                        // occurs.
                        StorageHelper.setSavedPath("sdcard");
                        Context context = insFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                        String uri = data.toString();
                        // The URI string goes into the private "common_sp" preferences under
                        // "local_external_sd_writable_uri"; apply writes it asynchronously.
                        context.getSharedPreferences("common_sp", 0).edit().putString("local_external_sd_writable_uri", uri).apply();
                        AppLogger.instance.log(InitLauncherLog.instance);
                        outcome = Unit.INSTANCE;
                    } catch (java.lang.Throwable error) {
                        outcome = ResultKt.createFailure(error);
                    }
                    // A Unit outcome yields null here, so Crashlytics is called only when the try
                    // block threw.
                    java.lang.Throwable failure = ResultUtils.exceptionOrNull(outcome);
                    if (failure != null) {
                        FirebaseCrashlytics.getInstance().recordException(failure);
                    }
                    return;
                }
                // Reached when no URI came back, for example when the system document picker was
                // dismissed.
                AppLogger.instance.log(InitSystemDocumentLauncherLog.INSTANCE);
                return;
            default:
                FragmentActivity fragmentActivity = (FragmentActivity) this.d;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$context");
                // Result code 0 is Activity.RESULT_CANCELED: a user who backed out gets a
                // refreshed discount offer, while any other code opens the member center.
                if (activityResult2.getResultCode() == 0) {
                    LiveEvent<java.lang.Long> liveEvent = DiscountManager.INSTANCE.getFestivalCountdown();
                    // The initialized flag is cleared before refreshing. The refresh is skipped
                    // when App.instance is null, but the dialog is still created.
                    DiscountManager.INSTANCE.setInitialized(false);
                    App app = App.instance;
                    if (app != null) {
                        DiscountManager.INSTANCE.refreshDiscountState(app, false);
                    }
                    CustomDialog createDiscountDialog = DiscountManager.INSTANCE.createDiscountDialog(fragmentActivity);
                    // MainActivity queues the dialog under the key "dialog_discount" even when it
                    // is null; other activities show it directly only when it is non-null.
                    if (fragmentActivity instanceof MainActivity) {
                        ((MainActivity) fragmentActivity).getDialogQueue().showDialog("dialog_discount", createDiscountDialog);
                        return;
                    } else if (createDiscountDialog == null) {
                        return;
                    } else {
                        s_2.T(createDiscountDialog);
                        return;
                    }
                }
                MemberCenterActivity.Launcher.INSTANCE.launch(fragmentActivity);
                return;
        }
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult gVar, java.util.List list) {
        // The captured list accumulates results across queries; subscription purchases are
        // appended to whatever it already holds.
        ArrayList arrayList = (ArrayList) this.d;
        Intrinsics.checkNotNullParameter(arrayList, "$purchasesResult");
        Intrinsics.checkNotNullParameter(gVar, "$noName_0");
        Intrinsics.checkNotNullParameter(list, "subPurchasesList");
        arrayList.addAll(list);
        String message = Intrinsics.stringPlus("queryPurchasesAsync SUBS results: ", list);
        Intrinsics.checkNotNullParameter(message, "msg");
        // The result list is logged only when billing debugging is enabled.
        if (BillingManager.debugEnabled) {
            Log.d("PurchaseAgent::", message);
        }
    }

    @Override // SynchronizationGuard.CriticalSection
    public final java.lang.Object execute() {
        WorkStarter workStarter = (WorkStarter) this.d;
        // Each active transport context loaded from the store is handed back to the scheduler;
        // null is returned because the guarded section produces no value.
        for (TransportContext deliveryContext : workStarter.store.loadActiveContexts()) {
            workStarter.scheduler.schedule(deliveryContext, 1);
        }
        return null;
    }

    @Override // ListenerSet.Event
    public final void invoke(java.lang.Object obj) {
        switch (this.c) {
            // Branch 3 tells each listener about the tracks in the snapshot's current track
            // selection; any other branch passes the captured metadata to onMediaMetadataChanged.
            case 3:
                PlaybackSnapshot playbackState = (PlaybackSnapshot) this.d;
                Player.Listener listener = (Player.Listener) obj;
                listener.onTracksChanged(playbackState.trackSelection.tracks);
                return;
            default:
                MediaMetadata mediaDetails = (MediaMetadata) this.d;
                ((Player.Listener) obj).onMediaMetadataChanged(mediaDetails);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.c.i_2.a_2
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        // Releasing an output buffer is delegated to the static helper, with the captured owner
        // and the buffer narrowed to k_2.
        c_2.a((c_2) this.d, (k_2) buffer);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final java.lang.Object then(Task task) {
        // The awaited task is done: release the waiting thread.
        ((CountDownLatch) this.d).countDown();
        // The Task result is not read; null is the continuation's result.
        return null;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(java.lang.Object obj) {
        // Branch 6 ignores the Void fetch result and activates the fetched values. Otherwise the container is
        // ignored and an already completed task carries the captured response.
        switch (this.c) {
            case 6:
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.d;
                Void ignored = (Void) obj;
                return remoteConfig.activate();
            default:
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.d;
                com.google.firebase.remoteconfig.internal.ConfigContainer container = (com.google.firebase.remoteconfig.internal.ConfigContainer) obj;
                return Tasks.forResult(response);
        }
    }
}
