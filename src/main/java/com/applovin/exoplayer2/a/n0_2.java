package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.c.e_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.datatransport.runtime.TransportContext;
import eventstore.SqlEventStore;

import java.util.List;

/**
 * Callback whose d and e are read per interface method; c only selects the event in invoke.
 */
public final class n0_2 implements com.applovin.exoplayer2.l.p_2.a_2, SqlEventStore.Function, ListenerSet.Event,
    NonNullConsumer {

  // An integer that represents the kind of operation or action
  public final int c;

  // The first captured object
  public final Object d;

  // The second captured object
  public final Object e;

  // The method that handles the actions based on the 'kind'.
  @Override
  public final void invoke(Object t) {
    int kind = this.c;
    switch (kind) {
      // Kind 1 and any other unlisted value fall to default and report DRM keys removed.
      case 0 -> {
        b_2.a_2 owner = (b_2.a_2) this.d;
        e_2 adDetails = (e_2) this.e;
        a_2.s(owner, adDetails, (b_2) t);
      }
      case 2 -> {
        AnalyticsListener listener = (AnalyticsListener) t;
        listener.onDrmSessionReleased((AnalyticsListener.EventTime) this.d);
      }
      default -> {
        AnalyticsListener listener = (AnalyticsListener) t;
        listener.onDrmKeysRemoved((AnalyticsListener.EventTime) this.d);
      }
    }
  }

  @Override
  public final Object apply(Object t) {
    SqlEventStore service = (SqlEventStore) this.d;
    TransportContext eventContext = (TransportContext) this.e;
    // The passed database is used only to look up the id; the events query runs on
    // service.getDatabase().
    SQLiteDatabase database = (SQLiteDatabase) t;

    // Look up the id of the event context
    Long contextId = SqlEventStore.getContextId(database, eventContext);
    // With no stored context there can be no events, so the query is skipped.
    if (contextId == null) {
      // No stored context means there are no events for it
      return false;
    }

    // Get the database for reading
    SQLiteDatabase db = service.getDatabase();

    // Query the database to check if the contextId exists in the 'events' table
    Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});

    // Check if the cursor has any rows and return the result
    Boolean result = (Boolean) SqlEventStore.tryWithCursor(cursor, rows -> rows.getCount() > 0);
    // True when the LIMIT 1 query returned a row, so the count check is only an existence test.
    return result;
  }

  @Override
  public final void accept(Object t) {
    // accept ignores c and always routes to WrapperParser.b.
    WrapperParser.b((Wrapper.Builder) this.d, (List) this.e, (ParseResult) t);
  }

  public n0_2(int c, Object d, Object e) {
    this.c = c;
    this.d = d;
    this.e = e;
  }
}
