package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import callable.CallOptions;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import requests.RequestDeduplicator;
import scheduling.EventUploader;

import java.util.List;

/**
 * This class dispatches parsing and task callbacks to the captured objects.
 * It implements several interfaces to handle callbacks and parsing results.
 */
public final class h_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, Continuation, NonNullConsumer {

  // Kind of operation
  public final int c;

  // First captured object
  public final Object d;

  // Second captured object
  public final Object e;

  /**
   * d and e are interpreted per method and per c; a mismatch only shows up as a ClassCastException
   * once the callback runs.
   */
  public h_2(int c, Object d, Object e) {
    this.c = c;
    this.d = d;
    this.e = e;
  }

  /**
   * Hands the value to the consumer or parser selected by {@code c}.
   *
   * @param trackingEvent The value to pass on.
   */
  @Override
  public final void accept(Object trackingEvent) {
    Object parseResultOrConfig = this.d;
    Object listenerOrCallback = this.e;
    int kind = this.c;

    // Kind 4 hands the value to two consumers, 5 feeds the Ad builder, and any other value goes to
    // CompanionParser with d as a List.
    if (kind == 4) {
      NonNullConsumerUtils.a((NonNullConsumer) parseResultOrConfig, (NonNullConsumer) listenerOrCallback, trackingEvent);
    } else if (kind == 5) {
      AdParser.d((Ad.Builder) parseResultOrConfig, (List) listenerOrCallback, (ParseResult) trackingEvent);
    } else {
      CompanionParser.j((List) parseResultOrConfig, (List) listenerOrCallback, (ParseResult) trackingEvent);
    }
  }

  @Override
  public final Object execute() {
    EventUploader service = (EventUploader) this.d;
    // Runs as a SynchronizationGuard critical section and returns the store's answer for the context in e.
    return service.eventStore.hasPendingEventsFor((TransportContext) this.e);
  }

  /**
   * Forwards the listener to {@link a_2#d0} together with the captured objects.
   *
   * @param t The listener to notify.
   */
  @Override
  public final void invoke(Object t) {
    b_2.a_2 target = (b_2.a_2) this.d;
    com.applovin.exoplayer2.g.a_2 data = (com.applovin.exoplayer2.g.a_2) this.e;
    a_2.d0(target, data, (b_2) t);
  }

  /**
   * For kind 2, returns the call context of the captured functions instance.
   * Otherwise, removes the captured key from the pending requests and returns the task.
   *
   * @param task The task that has been completed.
   * @return The call context, or the completed task.
   */
  @Override
  public final Object then(Task task) {
    Object listenerOrCallback = this.e;
    Object parseResultOrConfig = this.d;
    int kind = this.c;

    // Only kind 2 reads the functions object; the task is not inspected in that branch.
    if (kind == 2) {
      com.google.firebase.functions.a_2 repository = (com.google.firebase.functions.a_2) parseResultOrConfig;
      CallOptions options = (CallOptions) listenerOrCallback;
      return repository.c.getContext();
    } else {
      RequestDeduplicator repository = (RequestDeduplicator) parseResultOrConfig;
      String key = (String) listenerOrCallback;
      // Locks the deduplicator instance, so removal is serialized with any other code that
      // synchronizes on it.
      synchronized (repository) {
        repository.pendingRequests.remove(key);
        // The key is removed whether the task succeeded or failed, and the same task is returned,
        // so its outcome passes through to later continuations.
        return task;
      }
    }
  }
}
