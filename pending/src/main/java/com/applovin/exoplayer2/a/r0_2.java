/*
 * Holds three captured objects and hands them, cast to the types each callback expects, to a
 * static method when one of three callback interfaces fires. How c, d and e are read depends on
 * which callback runs. If the captured objects are not of that callback's types, the casts throw
 * ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

public final class r0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2,
    NonNullConsumer {
  /**
   * c, d and e are set once in the constructor and always go, in that order, as the first three
   * arguments of the forwarded call; the callback's own argument goes last.
   */
  public final Object c;
  public final Object d;
  public final Object e;

  @Override // com.applovin.impl.sdk.utils.b_2.a_2
  public final void onActivityCreated(Activity activity) {
    com.applovin.impl.mediation.debugger.ui.a.c_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.c,
        (com.applovin.impl.mediation.debugger.ui.d.a_2) this.d, (o_2) this.e,
        (MaxDebuggerWaterfallKeywordsActivity) activity);
  }

  @Override // com.applovin.exoplayer2.l.p_2.a_2
  public final void invoke(Object o) {
    a_2.L((b_2.a_2) this.c, (j_2) this.d, (m_2) this.e, (b_2) o);
  }

  @Override // com.smaato.sdk.video.fi.NonNullConsumer
  public final void accept(Object obj) {
    VastVideoPlayerCreator.a((VastVideoPlayerCreator) this.c, (Logger) this.d, (NonNullConsumer) this.e, (Either) obj);
  }

  public r0_2(Object first, Object second, Object third) {
    this.c = first;
    this.d = second;
    this.e = third;
  }
}
