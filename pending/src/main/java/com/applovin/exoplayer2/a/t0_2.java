/*
 * Pairs a kind selector c with two captured objects d and e behind five callback interfaces, and
 * sends each callback to a static helper or to inline logic. invoke and accept switch on c to pick
 * one of two behaviours each, while onActivityCreated and apply ignore c. apply does the most
 * work. Given an open database, it loads a batch of events for a transport context and fills the
 * rest of the batch from the other priorities. It then reads the metadata rows of those events in
 * one query and rebuilds each event with its metadata attached.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import storage.events.EventStoreConfigBase;
import storage.events.PersistedEvent;
import storage.events.PersistedEventBase;
import eventstore.SqlEventStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class t0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2,
    SqlEventStore.Function, ListenerSet.Event, NonNullConsumer {
  /**
   * Read by invoke (0 versus any other value) and by accept (4 versus any other value); any kind
   * not matched falls through to the default branch.
   */
  public final int c;
  public final Object d;
  public final Object e;

  @Override // com.applovin.impl.sdk.utils.b_2.a_2
  public final void onActivityCreated(Activity activity) {
    // Does not read c; d and e are passed on with the activity cast to the waterfalls list screen.
    com.applovin.impl.mediation.debugger.ui.a.d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (o_2) this.e,
        (MaxDebuggerAdUnitWaterfallsListActivity) activity);
  }

  @Override // com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event
  public final void invoke(Object o) {
    switch (this.c) {
      case 0:
        a_2.o((b_2.a_2) this.d, (Exception) this.e, (b_2) o);
        return;
      default:
        AnalyticsListener listener = (AnalyticsListener) o;
        // d is the event time and e the session state; the state-free callback always fires
        // first.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.d;
        listener.onDrmSessionAcquired(eventTime);
        listener.onDrmSessionAcquired(eventTime, (Integer) this.e);
        return;
    }
  }

  @Override // eventstore.SqlEventStore.Function
  public final Object apply(Object obj) {
    SqlEventStore store = (SqlEventStore) this.d;
    TransportContext transportContext = (TransportContext) this.e;
    SQLiteDatabase database = (SQLiteDatabase) obj;
    EventStoreConfigBase eventStoreConfig = store.config;
    // The batch starts with events at the context's own priority, capped at the configured load
    // batch size.
    ArrayList events = store.loadEvents(database, transportContext, eventStoreConfig.getLoadBatchSize());
    // Fill the remaining batch with events of the other priorities.
    for (Priority priority : Priority.values()) {
      if (priority != transportContext.getPriority()) {
        // Example: with a batch size of 200 and 150 events already loaded, up to 50 are taken from
        // the next priority; once the batch is full the loop stops early.
        int remaining = eventStoreConfig.getLoadBatchSize() - events.size();
        if (remaining <= 0) {
          break;
        }
        events.addAll(store.loadEvents(database, transportContext.withPriority(priority), remaining));
      }
    }
    HashMap hashMap = new HashMap();
    // Builds a SQL IN list from the loaded ids; for example, ids 4, 7 and 9 give event_id IN
    // (4,7,9).
    StringBuilder sb = new StringBuilder("event_id IN (");
    for (int i = 0; i < events.size(); i++) {
      sb.append(((PersistedEventBase) events.get(i)).getId());
      if (i < events.size() - 1) {
        sb.append(',');
      }
    }
    sb.append(')');
    // Each metadata row is grouped into hashMap by v0_2's apply, keyed by event id, with one set
    // of name/value entries per event.
    SqlEventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new v0_2(hashMap, 3));
    // Attach the stored metadata to each loaded event.
    ListIterator listIterator = events.listIterator();
    while (listIterator.hasNext()) {
      PersistedEventBase persistedEventBase = (PersistedEventBase) listIterator.next();
      // Events without metadata rows stay as they were loaded; only events found in the map are
      // rebuilt.
      if (hashMap.containsKey(persistedEventBase.getId())) {
        EventInternal.Builder builder = persistedEventBase.getEvent().toBuilder();
        for (SqlEventStore.MetadataEntry entry : (Set<SqlEventStore.MetadataEntry>) hashMap.get(persistedEventBase.getId())) {
          builder.addMetadata(entry.key, entry.value);
        }
        // Replacing through the list iterator keeps each event in its place, so the batch order
        // does not change.
        listIterator.set(new PersistedEvent(persistedEventBase.getId(), persistedEventBase.getTransportContext(), builder.build()));
      }
    }
    return events;
  }

  @Override // com.smaato.sdk.video.fi.NonNullConsumer
  public final void accept(Object obj) {
    switch (this.c) {
      // Kind 4 goes to the linear parser helper and every other kind to the wrapper parser helper;
      // both receive builder d, list e and the parse result.
      case 4:
        LinearParser.b((Linear.Builder) this.d, (List) this.e, (ParseResult) obj);
        return;
      default:
        WrapperParser.i((Wrapper.Builder) this.d, (List) this.e, (ParseResult) obj);
        return;
    }
  }

  /**
   * kind becomes the selector c; target and extra are the captured objects that the chosen
   * callback casts.
   */
  public t0_2(int kind, Object target, Object extra) {
    this.c = kind;
    this.d = target;
    this.e = extra;
  }
}
