/*
 * Captures three objects and, on invoke, forwards them to a static helper. As a task continuation,
 * it instead combines the results of two finished tasks and the value read from the fetcher's
 * stored source into one result.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import identity.IdentityFetcher;
import identity.IdentityResult;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, SuccessContinuation {
  public final Object c;
  public final Object d;
  public final Object e;

  @Override // com.applovin.exoplayer2.l.p_2.a_2
  public final void invoke(Object o) {
    a_2.r((b_2.a_2) this.c, (j_2) this.d, (m_2) this.e, (b_2) o);
  }

  @Override // com.google.android.gms.tasks.SuccessContinuation
  public final Task then(Object obj) {
    IdentityFetcher fetcher = (IdentityFetcher) this.c;
    Task task = (Task) this.d;
    Task task2 = (Task) this.e;
    // Both captured tasks must have completed, because getResult on an unfinished task throws;
    // their string results and the source's current value become one IdentityResult, wrapped in a
    // task that is already complete.
    return Tasks.forResult(new IdentityResult((String) task.getResult(), fetcher.source.get().read(), (String) task2.getResult()));
  }

  public q_2(Object first, Object second, Object third) {
    this.c = first;
    this.d = second;
    this.e = third;
  }
}
