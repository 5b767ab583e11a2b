package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * This class handles listener callbacks that carry a boolean flag.
 * It uses {@code c} to identify the type of operation being handled.
 */
public final class k_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

  // Used to determine the type of callback action.
  public final int c;

  // Object that holds state or configuration.
  public final Object e;

  // Boolean flag to indicate certain conditions.
  public final boolean d;

  /**
   * Notifies the given listener according to the callback type.
   *
   * @param task The listener to notify.
   */
  @Override
  public final void invoke(Object task) {
    int kind = this.c;
    // Kind 0 passes the flag to a_2.A; any other value reports it as the playing state, at the
    // event time in e.
    if (kind == 0) {
      b_2.a_2 owner = (b_2.a_2) this.e;
      b_2 b = (b_2) task;
      a_2.A(owner, this.d, b);
    } else {
      ((AnalyticsListener) task).onIsPlayingChanged((AnalyticsListener.EventTime) this.e, this.d);
    }
  }

  /**
   * Constructor for the class.
   *
   * @param c An integer indicating the kind of callback.
   * @param e A reference to the owner or state object.
   * @param d A flag indicating certain conditions.
   */
  public k_2(int c, Object e, boolean d) {
    // Parameters are ordered (c, e, d), so the boolean comes last.
    this.c = c;
    this.e = e;
    this.d = d;
  }
}
