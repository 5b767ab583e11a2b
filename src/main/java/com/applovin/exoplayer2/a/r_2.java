/*
 * Forwards the captured callback d, the string e and the invoked object to a static helper chosen
 * by c: kind 0 calls a_2.E, and every other kind calls a_2.c.
 */
package com.applovin.exoplayer2.a;

public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int c;
  public final b_2.a_2 d;
  public final String e;

  @Override // com.applovin.exoplayer2.l.p_2.a_2
  public final void invoke(Object o) {
    switch (this.c) {
      case 0:
        a_2.E(this.d, this.e, (b_2) o);
        return;
      default:
        a_2.c(this.d, this.e, (b_2) o);
        return;
    }
  }

  public r_2(b_2.a_2 callback, String key, int kind) {
    this.c = kind;
    this.d = callback;
    this.e = key;
  }
}
