package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.app.WallpaperManager;
import android.database.Cursor;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.c.i_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment;
import selnevia.instagram.video.downloader.photo.service.LiveVideoWallpaperService;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import eventstore.SqlEventStore;

/**
 * This class handles different types of activities and events including
 * activity results, callback invocations, and event processing.
 */
public final class k0_2 implements com.applovin.exoplayer2.l.p_2.a_2, i_2.a_2, SqlEventStore.Function,
    ListenerSet.Event, Continuation, Predicate, androidx.activity.result.ActivityResultCallback {

  // Integer value used to determine the type of operation or state
  public final int c;

  // Generic object which serves as a listener or activity instance
  public final Object d;

  /**
   * Handles the result from an activity when it is completed.
   * If the result is successful, it forgets the loaded wallpaper, notifies the live wallpaper service,
   * and shows a success message to the user.
   *
   * @param o The result data from the activity.
   */
  @Override
  public final void onActivityResult(Object o) {
    // d must be a ZenroToFragment here; any other object throws ClassCastException.
    Fragment fragment = (ZenroToFragment) this.d;
    ActivityResult result = (ActivityResult) o;
    if (result.getResultCode() == Activity.RESULT_OK) {
      // Handle successful result
      FragmentActivity activity = fragment.getActivity();
      // A fragment with no activity drops the OK result silently: no wallpaper reset, no notice,
      // no toast.
      if (activity != null) {
        WallpaperManager.getInstance(activity.getApplicationContext()).forgetLoadedWallpaper();
        LiveVideoWallpaperService.WallpaperEngine.INSTANCE.broadcastSavedSource();
        // The toast is skipped while the activity is finishing; the wallpaper reset and service
        // notice have already run.
        if (!activity.isFinishing()) {
          Toast toast = Toast.makeText(activity, R.string.text_wallpaper_success, Toast.LENGTH_SHORT);
          com.google.android.play.core.appupdate.s_2.U(toast);
        }
      }
    }
  }

  /**
   * Records every row of the cursor as an event dropped after reaching the maximum number of retries.
   *
   * @param cursorData The cursor to read.
   * @return Always null.
   */
  @Override
  public final Object apply(Object cursorData) {
    SqlEventStore store = (SqlEventStore) this.d;
    Cursor cursor = (Cursor) cursorData;

    // Reading starts from the cursor's current position. Column 0 is the count and column 1 the
    // source, so a row (3, s) records a drop count of 3 for source s.
    while (cursor.moveToNext()) {
      int count = cursor.getInt(0);
      String source = cursor.getString(1);

      store.recordFailure(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source);
    }
    // The function runs for its side effects; null is the only value it returns.
    return null;
  }

  /**
   * Routes the callback to different actions based on the {@code c} value.
   *
   * @param eventMessage The listener to notify.
   */
  @Override
  public final void invoke(Object eventMessage) {
    int kind = this.c;
    Object listenerOrActivity = this.d;

    // Kind 0 forwards to a_2.P; any other value treats d as metadata and passes it to F.
    if (kind == 0) {
      a_2.P((b_2.a_2) listenerOrActivity, (b_2) eventMessage);
    } else {
      com.google.android.exoplayer2.MediaMetadata metadata = (com.google.android.exoplayer2.MediaMetadata) listenerOrActivity;
      ((com.google.android.exoplayer2.Player.Listener) eventMessage).onMediaMetadataChanged(metadata);
    }
  }

  /**
   * Releases the given output buffer through the captured decoder.
   *
   * @param subtitle The buffer to be released.
   */
  @Override
  public final void releaseOutputBuffer(i_2 subtitle) {
    com.applovin.exoplayer2.i.d_2 listener = (com.applovin.exoplayer2.i.d_2) this.d;
    listener.a((com.applovin.exoplayer2.i.k_2) subtitle);
  }

  /**
   * Checks if a tracking event is missing from the tracker's collection.
   *
   * @param trackingEvent The tracking event to be checked.
   * @return True if the event does not exist in the collection.
   */
  @Override
  public final boolean test(Object trackingEvent) {
    com.smaato.sdk.video.vast.tracking.b_2 tracker = (com.smaato.sdk.video.vast.tracking.b_2) this.d;
    // True means the event is not yet in b.
    return !tracker.b.contains((Tracking) trackingEvent);
  }

  // Passes the task and the captured completion source to Utils.a.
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
   * Arguments come in as (d, c); only invoke reads c.
   */
  public k0_2(Object d, int c) {
    this.c = c;
    this.d = d;
  }
}
