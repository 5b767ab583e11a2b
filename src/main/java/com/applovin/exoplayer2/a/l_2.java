package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * This class passes an int and two long values to playback listeners.
 */
public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

  // A flag to track the kind of action this callback represents.
  public final int c;

  // A generic object (could be listener or configuration).
  public final Object g;

  // The integer value passed to the listener.
  public final int d;

  // The first long value passed to the listener.
  public final long e;

  // The second long value passed to the listener.
  public final long f;

  /**
   * Notifies the given listener with the captured values.
   *
   * @param t The listener to notify.
   */
  @Override
  public final void invoke(Object t) {
    int kind = this.c;
    Object listenerOrConfig = this.g;

    // Kind 0 passes all three numbers to a_2.D; other kinds pass only d and e, so f is not
    // delivered.
    if (kind == 0) {
      b_2.a_2 owner = (b_2.a_2) listenerOrConfig;
      b_2 b = (b_2) t;
      a_2.D(owner, this.d, this.e, this.f, b);
    } else {
      // For these kinds g must be an EventInfo rather than an owner.
      AnalyticsListener.EventTime playback = (AnalyticsListener.EventTime) listenerOrConfig;
      ((AnalyticsListener) t).onDroppedVideoFrames(playback, this.d, this.e);
    }
  }

  /**
   * Constructor to initialize the callback with the provided parameters.
   *
   * @param g The object that needs to be processed (listener or config).
   * @param d The integer value to be used in the callback.
   * @param e The first long value to be used in the callback.
   * @param f The second long value to be used in the callback.
   * @param c The type of the callback.
   */
  public l_2(Object g, int d, long e, long f, int c) {
    // The parameter order (g, d, e, f, c) differs from the field order; swapping the two longs
    // still compiles but silently swaps their meaning.
    this.c = c;
    this.g = g;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
