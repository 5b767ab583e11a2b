/*
 * Pairs one captured object d with a kind selector c behind seven callback interfaces, each of
 * which casts d to the type it needs. Only invoke reads c. Two paths reach private members through
 * reflection. handle calls a named private method on the captured proxy. The non-zero invoke
 * branch reads the outer instance of d to get the player whose media metadata it reports.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.u_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.util.fi.Predicate;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

import com.google.android.exoplayer2.util.ListenerSet;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.h.s_2.a_2,
    ListenerSet.Event, Deferred.DeferredHandler, com.google.firebase.storage.t_2.a_2, Request.Body, Predicate {
  /**
   * Kind 0 sends invoke to the static helper; any other kind reports media metadata to a player
   * listener.
   */
  public final int c;
  public final Object d;

  @Override // com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event
  public final void invoke(Object o) {
    switch (this.c) {
      case 0:
        a_2.I((b_2.a_2) this.d, (b_2) o);
        return;
      default:
        // d is the player's inner listener; its outer player holds the current media metadata.
        com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.Player) outerOf(this.d);
        ((com.google.android.exoplayer2.Player.Listener) o).onMediaMetadataChanged(player.getMediaMetadata());
        return;
    }
  }

  @Override // com.applovin.exoplayer2.h.s_2.a_2
  public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
    return u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.d);
  }

  @Override // com.google.firebase.inject.Deferred.DeferredHandler
  public final void handle(Provider provider) {
    // The proxy's own init lambda subscribes to analytics once it is available.
    try {
      // The lookup is by name and by a Provider parameter on the proxy class; any reflective
      // failure, including an exception thrown inside the called method, is rethrown as
      // IllegalStateException.
      java.lang.reflect.Method method = AnalyticsDeferredProxy.class.getDeclaredMethod("lambda$init$2", Provider.class);
      method.setAccessible(true);
      method.invoke(this.d, provider);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The enclosing instance of an inner-class object (its this$0 field). */
  private static Object outerOf(Object inner) {
    try {
      // this$0 is the synthetic field in which a non-static inner class keeps its outer instance;
      // if d's class has no such field, the lookup throws and the error becomes an
      // IllegalStateException.
      java.lang.reflect.Field field = inner.getClass().getDeclaredField("this$0");
      field.setAccessible(true);
      return field.get(inner);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override // com.google.firebase.storage.t_2.a_2
  public final void d(Object obj, com.google.firebase.storage.q_2.a_2 snapshot) {
    // The snapshot argument is not read; the task goes to the static helper first, and only after
    // that is the cancel listener notified.
    com.google.firebase.storage.q_2 task = (com.google.firebase.storage.q_2) this.d;
    OnCanceledListener onCanceledListener = (OnCanceledListener) obj;
    HashMap<Integer, HashSet<Integer>> hashMap = com.google.firebase.storage.q_2.j;
    com.google.firebase.storage.r_2.c.b(task);
    onCanceledListener.onCanceled();
  }

  /**
   * The target comes first and the kind second, the reverse of the constructors that take the kind
   * first.
   */
  public p_2(Object target, int kind) {
    this.c = kind;
    this.d = target;
  }

  @Override // com.smaato.sdk.core.util.fi.Predicate
  public final boolean test(Object testObj) {
    // Compares d with the tested string, ignoring case; d must be a String or the cast throws, and
    // a null testObj gives false.
    return ((String) this.d).equalsIgnoreCase((String) testObj);
  }

  @Override // com.smaato.sdk.core.network.Request.Body
  public final void writeTo(OutputStream outputStream) {
    // The captured byte array d is written to the stream through the logging interceptor's static
    // helper.
    LoggingInterceptor.a((byte[]) this.d, outputStream);
  }
}
