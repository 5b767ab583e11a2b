/*
 * Captures two objects and, depending on which of three callback interfaces fires, passes them
 * with the callback's argument to a static helper or to an analytics listener. There is no kind
 * selector, so each callback always uses c and d in the same way.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.m_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.util.ListenerSet;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.b_2, ListenerSet.Event, NonNullConsumer {
  /**
   * Fixed at construction; the single-argument invoke reads only c, as the event time passed to
   * onPlayerReleased.
   */
  public final Object c;
  public final Object d;

  @Override // com.applovin.exoplayer2.l.p_2.b_2
  public final void invoke(Object o, m_2 flags) {
    a_2.M((a_2) this.c, (an_2) this.d, (b_2) o, flags);
  }

  @Override // com.smaato.sdk.video.fi.NonNullConsumer
  public final void accept(Object obj) {
    IconClicksParser.b((List) this.c, (List) this.d, (ParseResult) obj);
  }

  @Override // ListenerSet.Event
  public final void invoke(Object o) {
    ((AnalyticsListener) o).onPlayerReleased((AnalyticsListener.EventTime) this.c);
  }

  public n_2(Object first, Object second) {
    this.c = first;
    this.d = second;
  }
}
