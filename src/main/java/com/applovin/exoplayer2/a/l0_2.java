package com.applovin.exoplayer2.a;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.util.fi.Predicate;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import attestation.AttestationResponse;
import app.common.RingtoneWallpaperHelper;
import com.google.firebase.installations.InstallationTokenResult;
import integrity.IntegrityTokenProvider;
import integrity.TokenExchangeCall;
import integrity.TokenExchangeRequest;
import com.google.android.exoplayer2.util.ListenerSet;
import app.personal.list.PersonalViewHolder;
import playback.PlaybackSnapshot;
import com.google.android.exoplayer2.video.VideoSize;

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment;

import java.net.HttpURLConnection;

/**
 * This class handles various events related to banner loading, pull-to-refresh, and other operations.
 * It acts as a callback that processes both UI and non-UI related events.
 */
public final class l0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event,
    SuccessContinuation, Predicate, androidx.activity.result.ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

  // The type of event to be handled, represented as an integer.
  public final int c;

  // A generic object that can hold various states, such as the owner, context, or other relevant data.
  public final Object d;

  /**
   * Arguments come in as (d, c); d's type must match the method the instance is used through.
   */
  public l0_2(Object d, int c) {
    this.c = c;
    this.d = d;
  }

  /**
   * Reloads the data of the captured {@code PersonalViewHolder} when the user pulls to refresh.
   */
  @Override
  public final void onRefresh() {
    PersonalViewHolder viewHolder = (PersonalViewHolder) this.d;

    // Load data by refreshing
    viewHolder.loadData(true, false);
  }

  /**
   * Handles the result of an activity, like setting a ringtone.
   * Checks if the app has permission to modify system settings and sets the ringtone if
   * permission is granted.
   *
   * @param o The result of the activity.
   */
  @Override
  public final void onActivityResult(Object o) {
    ZenroToFragment fragment = (ZenroToFragment) this.d;
    ActivityResult result = (ActivityResult) o;

    // The result code is never checked: with or without RESULT_OK, only the settings permission
    // decides whether the ringtone is set.
    Context context = fragment.getContext();
    // A detached fragment has no context, and then nothing happens.
    if (context != null && RingtoneWallpaperHelper.hasWriteSettingsPermission(context)) {
      // If the title is not null, set the ringtone
      String title = fragment.getTitle();
      // Without a title nothing is set, even when permission is present.
      if (title != null) {
        fragment.setRingtone(title);
      }
    }
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.c;
    Object target = this.d;

    // Kinds 0, 2 and 3 are handled explicitly; 1 and every other value report DRM keys loaded.
    if (kind == 0) {
      a_2.m((b_2.a_2) target, (b_2) listener);
    } else if (kind == 2) {
      PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
      com.google.android.exoplayer2.Player.Listener playerListener = (com.google.android.exoplayer2.Player.Listener) listener;
      // Both calls get the same isLoading value, always in this order.
      playerListener.onLoadingChanged(snapshot.isLoading);
      playerListener.onIsLoadingChanged(snapshot.isLoading);
    } else if (kind == 3) {
      VideoSize size = (VideoSize) target;
      ((com.google.android.exoplayer2.Player.Listener) listener).onVideoSizeChanged(size);
    } else {
      ((AnalyticsListener) listener).onDrmKeysLoaded((AnalyticsListener.EventTime) target);
    }
  }

  /**
   * Checks the given banner network event against the captured string.
   *
   * @param bannerEvent The banner event to check.
   * @return The result of {@link BannerCsmAdLoader#b}.
   */
  @Override
  public final boolean test(Object bannerEvent) {
    String validBannerType = (String) this.d;
    return BannerCsmAdLoader.b(validBannerType, (SMABannerNetworkEvent) bannerEvent);
  }

  /**
   * For kind 5, exchanges the received token on the provider's executor.
   * Otherwise, sets the installation token as a request header on the captured connection.
   *
   * @param input The token result.
   * @return A task for the exchange, or a completed task.
   */
  @Override
  public final Task then(Object input) {
    int eventType = this.c;
    Object contextOrOwner = this.d;

    // Only 5 takes the exchange path; any other value treats d as a connection and input as an
    // installation token.
    if (eventType == 5) {
      IntegrityTokenProvider loader = (IntegrityTokenProvider) contextOrOwner;
      AttestationResponse response = (AttestationResponse) input;

      // Build the exchange request from the token
      TokenExchangeRequest request = new TokenExchangeRequest(response.getToken());

      // The exchange runs on the provider's backgroundExecutor, not on the thread that completed
      // the token task.
      TokenExchangeCall task = new TokenExchangeCall(loader, request);

      // Submit the task and return the result
      return Tasks.call(loader.backgroundExecutor, task);

    } else {
      // The header must be added before the connection is opened; setRequestProperty throws
      // IllegalStateException once it is connected.
      HttpURLConnection conn = (HttpURLConnection) contextOrOwner;
      InstallationTokenResult token = (InstallationTokenResult) input;

      // Set the authentication token
      conn.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.getToken());

      // Return completed task
      return Tasks.forResult(null);
    }
  }
}
