package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService;
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity;

import appcheck.TokenResult;
import callable.CallContextProvider;
import callbacks.CallbackRegistry;
import com.google.android.exoplayer2.util.ListenerSet;
import logging.AppLogger;
import playback.PlaybackSnapshot;
import tasks.Task2;
import update.UpgradeHelper;

import java.util.concurrent.BlockingQueue;

/**
 * This class handles different types of events and tasks related to wallpaper setting and other operations.
 * It implements various interfaces to deal with activity results, task completions, and other events.
 */
public final class h0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event, CallbackRegistry.Callback,
    Continuation, SuccessContinuation, Predicate, NonNullConsumer,
    com.google.android.play.core.tasks.OnCompleteListener<com.google.android.play.core.appupdate.AppUpdateInfo>,
    androidx.activity.result.ActivityResultCallback {

  // Signals the type of action to handle.
  public final int c;

  // This field can hold any object that is related to the task or event.
  public final Object d;

  /**
   * Arguments come in as (d, c), the reverse of the field order; d is cast differently per method,
   * so it must match the method this instance is registered for.
   */
  public h0_2(Object d, int c) {
    this.c = c;
    this.d = d;
  }

  /**
   * Callback method triggered when an activity result is returned.
   * If the result is successful ({@code RESULT_OK}), it forgets the loaded wallpaper and notifies the
   * live wallpaper service. It also shows a success message to the user.
   *
   * @param o The result of the activity.
   */
  @Override
  public final void onActivityResult(Object o) {
    // d must be a SetPhotoWallpaperActivity here; any other object throws ClassCastException.
    SetPhotoWallpaperActivity activity = (SetPhotoWallpaperActivity) this.d;
    ActivityResult result = (ActivityResult) o;

    // Any result other than RESULT_OK does nothing: no wallpaper reset, no service notice and no
    // toast.
    if (result.getResultCode() == Activity.RESULT_OK) {
      // Forget the loaded wallpaper.
      WallpaperManager.getInstance(activity.getApplicationContext()).forgetLoadedWallpaper();

      // Notify the live wallpaper service.
      LiveVideoWallpaperService.WallpaperEngine.INSTANCE.broadcastSavedSource();

      // The toast is skipped while the activity is finishing, but the wallpaper reset and service
      // notice above have already run.
      if (!activity.isFinishing()) {
        // Show a success message.
        Toast toast = Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_SHORT);
        com.google.android.play.core.appupdate.s_2.U(toast);
      }
    }
  }

  /**
   * Accepts a {@link VastResult} object and adds it to the blocking queue.
   *
   * @param vastResult The result object to be accepted.
   */
  @Override
  public final void accept(Object vastResult) {
    // add does not wait: a bounded queue that is full throws IllegalStateException instead.
    BlockingQueue<VastResult> queue = (BlockingQueue<VastResult>) this.d;
    queue.add((VastResult) vastResult);
  }

  /**
   * Logs the upgrade install event and marks the upgrade as no longer in progress.
   *
   * @param task The task that has completed.
   */
  @Override
  public final void onComplete(com.google.android.play.core.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> task) {
    // d must be an Activity here; the cast throws otherwise.
    Context activityContext = (Activity) this.d;
    Context applicationContext = activityContext.getApplicationContext();
    // Without an application context the install event is not logged, but the upgrade flag below
    // is still reset to false.
    if (applicationContext != null) {
      FirebaseAnalytics.getInstance(applicationContext).logEvent("upgrade_install_complete", null);
      androidx.activity.k_2.k("upgrade_install_complete", null, AppLogger.INSTANCE);
    }
    ((MutableLiveData) UpgradeHelper.liveData.getValue()).postValue(Boolean.FALSE);
  }

  /**
   * Checks an {@link SMAInterstitialNetworkEvent} against the captured string.
   *
   * @param event The network event to be checked.
   * @return The result of {@link InterstitialCsmAdLoader#c}.
   */
  @Override
  public final boolean test(Object event) {
    String expectedConstName = (String) this.d;
    return InterstitialCsmAdLoader.c(expectedConstName, (SMAInterstitialNetworkEvent) event);
  }

  /**
   * Passes the task and the captured completion source to {@link Utils#b}.
   *
   * @param task The completed task.
   * @return The value returned by {@link Utils#b}.
   */
  @Override
  public final Object then(Task task) {
    TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource<Void>) this.d;
    // Hands the finished task's outcome to the completion source, as Crashlytics' race does.
    if (task.isSuccessful()) {
      taskCompletionSource.trySetResult((Void) task.getResult());
    } else if (task.getException() != null) {
      taskCompletionSource.trySetException(task.getException());
    }
    return null;
  }

  /**
   * Processes the result of an App Check token request.
   * If an error is found, logs a warning and returns a task with a null result.
   * Otherwise, returns a successful task with the token value.
   *
   * @param authResult The App Check token result.
   * @return A task holding the token or null.
   */
  @Override
  public final Task then(Object authResult) {
    CallContextProvider authHandler = (CallContextProvider) this.d;
    TokenResult authResultTyped = (TokenResult) authResult;

    Task finalTask;
    // An error takes precedence: if one is present, any token on the same result is dropped.
    if (authResultTyped.getError() != null) {
      // Log the error
      Log.w("FirebaseContextProvider", "Error getting App Check token. Error: " + authResultTyped.getError());
      // The task still succeeds, with a null result, so the chain goes on without a token instead
      // of failing.
      finalTask = Tasks.forResult(null);
    } else {
      // Return the token value
      finalTask = Tasks.forResult(authResultTyped.getToken());
    }
    return finalTask;
  }

  /**
   * Routes the callback to a specific method based on the kind value.
   * Each case corresponds to a different action or operation.
   *
   * @param state The listener to notify.
   */
  @Override
  public final void invoke(Object state) {
    int kind = this.c;
    Object target = this.d;
    // Kind 0 forwards to a_2.p; any other value treats d as a PlaybackSnapshot and passes its
    // playbackError to P.
    if (kind == 0) {
      a_2.p((b_2.a_2) target, (b_2) state);
    } else {
      PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
      ((com.google.android.exoplayer2.Player.Listener) state).onPlayerError(snapshot.playbackError);
    }
  }
}
