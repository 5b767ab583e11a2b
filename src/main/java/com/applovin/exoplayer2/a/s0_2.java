/*
 * Pairs a kind selector c with one captured object d behind several callback interfaces, and casts
 * d to whatever each callback needs. invoke switches on c, while the storage-task,
 * activity-result, logger and critical-section callbacks ignore it. The activity-result path sets
 * a ringtone from the fragment's view model, but only when the context, permission, binding, view
 * model and its URL are all present. logEvent reaches a private proxy method through reflection.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.HashMap;
import java.util.HashSet;

import app.common.RingtoneWallpaperHelper;

import app.databinding.ScrollViewBinding;

import app.download4.DownloadListFragment;

import storage.events.EventCallback;

import events.EventSource;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.exoplayer2.util.ListenerSet;

import app.viewmodel.DownloadListViewModel;

import playback.PlaybackSnapshot;

public final class s0_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, ListenerSet.Event,
    AnalyticsEventLogger, com.google.firebase.storage.t_2.a_2, androidx.activity.result.ActivityResultCallback, EventSource.Listener {
  /**
   * Read only by invoke: 0 forwards to the static helper, and any other value reports the
   * snapshot's playback state to a player listener.
   */
  public final int c;
  public final Object d;

  @Override // com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event
  public final void invoke(Object o) {
    switch (this.c) {
      case 0:
        a_2.h((b_2.a_2) this.d, (b_2) o);
        return;
      default:
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.d;
        com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
        listener.onPlaybackStateChanged(snapshot.playbackState);
        return;
    }
  }

  @Override // com.google.firebase.storage.t_2.a_2
  public final void d(Object obj, com.google.firebase.storage.q_2.a_2 snapshot) {
    com.google.firebase.storage.q_2 task = (com.google.firebase.storage.q_2) this.d;
    OnCompleteListener onCompleteListener = (OnCompleteListener) obj;
    HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.q_2.j;
    // The snapshot argument is not read; the task goes to the static helper before the completion
    // listener receives the task itself.
    com.google.firebase.storage.r_2.c.b(task);
    onCompleteListener.onComplete(task);
  }

  @Override // androidx.activity.result.ActivityResultCallback
  public final void onActivityResult(Object obj) {
    DownloadListFragment fragment = (DownloadListFragment) this.d;
    Context context = fragment.getContext();
    // Each null check ends the method quietly, so a fragment with no context, or a binding, view
    // model or URL that is null, skips the ringtone update.
    if (context != null) {
      // The ringtone is only applied once the system write-settings permission was granted.
      if (RingtoneWallpaperHelper.hasWriteSettingsPermission(context)) {
        ScrollViewBinding binding = fragment.binding;
        if (binding != null) {
          DownloadListViewModel viewModel = binding.viewModel;
          if (viewModel != null) {
            String path = viewModel.getUrl();
            if (path != null) {
              fragment.setRingtone(path);
            }
          }
        }
      }
    }
  }

  @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
  public final void logEvent(String name, Bundle bundle) {
    // Forwards the event name and bundle unchanged to the proxy d.
    // The proxy's own logger lambda records the event once analytics is available.
    try {
      // The method is looked up by name with String and Bundle parameters; any reflective failure,
      // including an exception thrown inside the target, surfaces as IllegalStateException.
      java.lang.reflect.Method method = AnalyticsDeferredProxy.class.getDeclaredMethod(
          "lambda$getAnalyticsEventLogger$1", String.class, Bundle.class);
      method.setAccessible(true);
      method.invoke(this.d, name, bundle);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override // guard.SynchronizationGuard.CriticalSection
  public final Object execute() {
    // Runs inside the synchronization guard and returns the callback's persistence object as the
    // section's result.
    return ((EventCallback) this.d).getPersistence();
  }

  /**
   * The target comes first and the kind second.
   */
  public s0_2(Object target, int kind) {
    this.c = kind;
    this.d = target;
  }
}
