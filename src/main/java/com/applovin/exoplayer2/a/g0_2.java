package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.m_2;
import com.google.android.exoplayer2.PlaybackException;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

/**
 * A callback class that handles events. The specific event handling depends on the value of {@code c}.
 */
public final class g0_2
    implements
    com.applovin.exoplayer2.l.p_2.a_2,
    ListenerSet.Event,
    NonNullConsumer {

  // Integer identifier for the type of callback.
  public final int c;

  // Payload object, purpose depends on the kind of callback.
  public final Object d;

  // Argument for the callback operation.
  public final Object e;

  /**
   * What d and e hold depends on c and on which interface method runs; each method casts them
   * itself.
   */
  public g0_2(int c, Object d, Object e) {
    this.c = c;
    this.d = d;
    this.e = e;
  }

  /**
   * Hands the parse result to the parser selected by {@code c}.
   *
   * @param callbackData The parse result.
   */
  @Override
  public final void accept(Object callbackData) {
    Object payload = this.d;
    Object arg = this.e;
    int kind = this.c;

    // Kinds 4, 5 and 6 pick a parser; any other value falls through to VideoClicksParser.
    if (kind == 4) {
      ExtensionParser.c((Extension.Builder) payload, (List) arg, (ParseResult) callbackData);
    } else if (kind == 5) {
      InLineParser.i((InLine.Builder) payload, (List) arg, (ParseResult) callbackData);
    } else if (kind == 6) {
      // For this kind d is a List rather than a builder, unlike the other parser kinds.
      VerificationParser.a((List) payload, (List) arg, (ParseResult) callbackData);
    } else {
      VideoClicksParser.c((VideoClicks.Builder) payload, (List) arg, (ParseResult) callbackData);
    }
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.c;
    Object arg = this.e;

    // Kind 0 forwards to a_2.h0, 1 reports the error in e, 2 sends two DRM session calls, and any
    // other value reports keys restored.
    if (kind == 0) {
      a_2.h0((b_2.a_2) this.d, (m_2) arg, (b_2) listener);
    } else if (kind == 1) {
      PlaybackException error = (PlaybackException) arg;
      ((AnalyticsListener) listener).onPlayerError((AnalyticsListener.EventTime) this.d, error);
    } else if (kind == 2) {
      AnalyticsListener eventListener = (AnalyticsListener) listener;
      // d is the event time and e the session state. The state-free call always comes first.
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.d;
      eventListener.onDrmSessionAcquired(eventTime);
      eventListener.onDrmSessionAcquired(eventTime, (Integer) arg);
    } else {
      ((AnalyticsListener) listener).onDrmKeysRestored((AnalyticsListener.EventTime) this.d);
    }
  }
}
