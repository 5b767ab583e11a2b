package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;

/**
 * This class handles callbacks related to VAST data processing.
 * It implements different interfaces to manage various lifecycle events.
 */
public final class i0_2 implements com.applovin.exoplayer2.l.p_2.a_2, NonNullConsumer {

  // Kind of callback being handled
  public final int c;

  // Configuration or other object that holds the callback or state information
  public final Object d;

  // Logger or playback listener, depending on the context
  public final Object e;

  // Third captured object, such as the scenario or the logger
  public final Object f;

  /**
   * Hands the value to {@link VideoAdViewFactory} for kind 1, otherwise to {@link VastTreeBuilder}.
   *
   * @param o The value to pass on.
   */
  @Override
  public final void accept(Object o) {
    Object eventCallbackOrConfig = this.d;
    Object loggerOrPlaybackListener = this.e;
    Object vastScenario = this.f;

    // Only 1 selects VideoAdViewFactory; every other value goes to VastTreeBuilder, where e is a
    // consumer and f a Logger rather than a scenario.
    if (this.c == 1) {
      VideoAdViewFactory.a((VideoAdViewFactory) eventCallbackOrConfig,
          (VideoAdViewFactory.VideoPlayerListener) loggerOrPlaybackListener,
          (VastScenario) vastScenario,
          (Either) o);
    } else {
      VastTreeBuilder.b((VastTreeBuilder) eventCallbackOrConfig,
          (NonNullConsumer) loggerOrPlaybackListener,
          (Logger) vastScenario,
          (ParseResult) o);
    }
  }

  /**
   * Forwards the listener to {@link a_2#J} together with the captured objects.
   *
   * @param o The listener to notify.
   */
  @Override
  public final void invoke(Object o) {
    Object eventCallbackOrConfig = this.d;
    Object loggerOrPlaybackListener = this.e;
    Object vastScenario = this.f;

    // invoke ignores c and always forwards to a_2.J, casting all three captured objects.
    a_2.J((b_2.a_2) eventCallbackOrConfig, (j_2) loggerOrPlaybackListener, (m_2) vastScenario, (b_2) o);
  }

  /**
   * Constructor for the class that initializes the callback with its captured objects.
   *
   * @param c Type of the callback.
   * @param d The first captured object.
   * @param e The second captured object.
   * @param f The third captured object.
   */
  public i0_2(int c, Object d, Object e, Object f) {
    // The type of f depends on use: a VastScenario for accept with kind 1, a Logger for other
    // kinds, and an m_2 for invoke.
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
