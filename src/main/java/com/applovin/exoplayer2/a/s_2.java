/*
 * Pairs a kind selector c with two captured objects behind six callback interfaces: player
 * analytics, ad revenue logging, VAST parsing and video track selection. invoke and accept switch
 * on c, while onPaidEvent, the iteration-finished invoke and create read d and e directly. create
 * does the most work. It first finds the smallest pixel count among tracks that still fill the
 * viewport. It then builds one candidate per track, marking each as within the viewport or not.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import trackselection.VideoTrackSelector;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.List;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import com.google.common.collect.Ordering;

import admob.InterstitialAdWrapper;

import ads.AdValueTracker;

import analytics.AnalyticsTracker;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, OnPaidEventListener, ListenerSet.Event,
    ListenerSet.IterationFinishedEvent, VideoTrackSelector.TrackCandidate.Factory, NonNullConsumer {
  /**
   * invoke: 0 forwards to the static helper and any other value reports a seek start; accept: 5
   * parses an icon, 6 a verification, and any other value a wrapper.
   */
  public final int c;
  public final Object d;
  public final Object e;

  @Override // com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event
  public final void invoke(Object o) {
    switch (this.c) {
      case 0:
        a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) o);
        return;
      default:
        ((AnalyticsListener) o).onSeekStarted((AnalyticsListener.EventTime) this.d);
        return;
    }
  }

  @Override // com.google.android.gms.ads.OnPaidEventListener
  public final void onPaidEvent(AdValue adValue) {
    Context context = (Context) this.d;
    InterstitialAdWrapper ad = (InterstitialAdWrapper) this.e;
    Bundle bundle = new Bundle();
    // The revenue is reported in currency units by dividing getValueMicros by one million, so
    // 2,500 micros becomes 0.0025.
    bundle.putString("adNetwork", ad.getMediationAdapterName());
    bundle.putInt("precisionType", adValue.getPrecisionType());
    String adUnitId = ad.getAdUnitId();
    bundle.putString("unit_id", adUnitId);
    bundle.putFloat("value", ((float) adValue.getValueMicros()) / 1000000.0f);
    bundle.putString("currency", adValue.getCurrencyCode());
    Unit unit = Unit.INSTANCE;
    AnalyticsTracker.logEvent(context, "ad_value", bundle);
    SimpleDateFormat dateFormat = AdValueTracker.dateFormat;
    // The same value goes to AdValueTracker.accumulate for this ad unit; when it returns a total,
    // that total is logged as value_1day in a second event, and a null return logs nothing more.
    Float accumulate = AdValueTracker.accumulate(context, adUnitId, ((float) adValue.getValueMicros()) / 1000000.0f);
    if (accumulate != null) {
      float floatValue = accumulate.floatValue();
      Bundle bundle2 = new Bundle();
      bundle2.putFloat("value_1day", floatValue);
      AnalyticsTracker.logEvent(context, "ad_one_day_value", bundle2);
    }
  }

  @Override // com.smaato.sdk.video.fi.NonNullConsumer
  public final void accept(Object obj) {
    switch (this.c) {
      case 5:
        IconParser.g((Icon.Builder) this.d, (List) this.e, (ParseResult) obj);
        return;
      case 6:
        VerificationParser.f((Verification.Builder) this.d, (List) this.e, (ParseResult) obj);
        return;
      default:
        WrapperParser.c((Wrapper.Builder) this.d, (List) this.e, (ParseResult) obj);
        return;
    }
  }

  @Override // ListenerSet.IterationFinishedEvent
  public final void invoke(Object o, FlagSet flags) {
    // d is the analytics collector and e the player; the listener gets the finished flags together
    // with the collector's event times.
    DefaultAnalyticsCollector checkableRow = (DefaultAnalyticsCollector) this.d;
    com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.Player) this.e;
    ((AnalyticsListener) o).onEvents(player, new AnalyticsListener.Events(flags, eventTimesOf(checkableRow)));
  }

  /** The collector's latest event time per event; the library keeps the field private. */
  @SuppressWarnings("unchecked")
  private static SparseArray<AnalyticsListener.EventTime> eventTimesOf(DefaultAnalyticsCollector collector) {
    try {
      java.lang.reflect.Field field = DefaultAnalyticsCollector.class.getDeclaredField("eventTimes");
      field.setAccessible(true);
      return (SparseArray<AnalyticsListener.EventTime>) field.get(collector);
    } catch (ReflectiveOperationException e) {
      // If the private field cannot be read, an empty array is used, so the Events object carries
      // the flags without any event times.
      return new SparseArray<>();
    }
  }

  @Override // trackselection.VideoTrackSelector.TrackCandidate.Factory
  public final List create(int groupIndex, TrackGroup trackGroup, int[] trackSupport) {
    DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.d;
    int[] groupSupports = (int[]) this.e;
    Ordering<Integer> ordering = VideoTrackSelector.ORDERING;
    // groupSupports is indexed by the group's position, so it needs an entry for every groupIndex
    // passed in.
    int groupSupport = groupSupports[groupIndex];
    int viewportWidth = parameters.viewportWidth;
    int viewportHeight;
    int maxPixelCount;
    // If either viewport side is Integer.MAX_VALUE, there is no viewport limit and every track
    // counts as within the viewport.
    if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
      maxPixelCount = Integer.MAX_VALUE;
      for (int i = 0; i < trackGroup.length; i++) {
        com.google.android.exoplayer2.Format format = trackGroup.getFormat(i);
        int width = format.width;
        if (width > 0) {
          int height = format.height;
          if (height > 0) {
            // Swap the viewport sides when the orientation may change and differs from the video's.
            int fitWidth;
            int fitHeight;
            if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
              fitHeight = viewportWidth;
              fitWidth = viewportHeight;
            } else {
              fitWidth = viewportWidth;
              fitHeight = viewportHeight;
            }
            // Cross-multiplying compares aspect ratios without dividing; example: a 1920x1080
            // video in a 1280x720 viewport gives 1920*720 = 1382400 and 1080*1280 = 1382400, so
            // the first branch yields Point(1280, ceil(1382400/1920) = 720).
            int scaledWidth = width * fitHeight;
            int scaledHeight = height * fitWidth;
            // Largest size with the video's aspect ratio that fits the viewport.
            Point maxSize;
            if (scaledWidth >= scaledHeight) {
              maxSize = new Point(fitWidth, Util.ceilDivide(scaledHeight, width));
            } else {
              maxSize = new Point(Util.ceilDivide(scaledWidth, height), fitHeight);
            }
            int formatWidth = format.width;
            int pixelCount = formatWidth * height;
            // A track qualifies when both sides reach at least 98% of the fitted size (for a
            // fitted 1280x720, width at least 1254 and height at least 705); the smallest
            // qualifying pixel count becomes the limit.
            if (formatWidth >= (int) (maxSize.x * 0.98f) && height >= (int) (maxSize.y * 0.98f) && pixelCount < maxPixelCount) {
              maxPixelCount = pixelCount;
            }
          }
        }
      }
    } else {
      maxPixelCount = Integer.MAX_VALUE;
    }
    // If no track qualified, maxPixelCount is still Integer.MAX_VALUE and every track counts as
    // within the viewport.
    ImmutableList.Builder<VideoTrackSelector.VideoTrackCandidate> builder = ImmutableList.builder();
    for (int i = 0; i < trackGroup.length; i++) {
      int pixelCount = trackGroup.getFormat(i).getPixelCount();
      // Once a limit exists, a track whose pixel count is unknown (-1) is outside it; example:
      // with a limit of 921600, a 1920x1080 track (2073600) is outside and a 1280x720 track is
      // inside.
      boolean withinViewport = maxPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount);
      // Each candidate keeps its own support code from trackSupport together with the group's
      // overall support.
      builder.add(new VideoTrackSelector.VideoTrackCandidate(groupIndex, trackGroup, i, parameters, trackSupport[i], groupSupport, withinViewport));
    }
    return builder.build();
  }

  /**
   * The kind comes first here, followed by the two captured objects.
   */
  public s_2(int kind, Object target, Object extra) {
    this.c = kind;
    this.d = target;
    this.e = extra;
  }
}
