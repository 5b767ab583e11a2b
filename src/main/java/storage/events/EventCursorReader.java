/*
 * Turns event rows into PersistedEvent objects appended to the pending list, reading each payload
 * either from the row itself or from chunk rows in event_payloads. The cursor must supply columns
 * in the order read below: id, transport name, event time, uptime, encoding, inline bytes, code
 * and inline flag.
 */
package storage.events;

import eventstore.SqlEventStore;
import android.database.Cursor;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import storage.cursor.CursorFunctions;

import java.util.List;

/**
 * A cursor function over the three fields: the store, the output list and the context.
 */
public final class EventCursorReader implements SqlEventStore.Function {
   public final Object store;
   public final Object pending;
   public final Object transportContext;

   /**
    * Fields are typed Object and cast in apply, so arguments of the wrong type fail there, not
    * here.
    */
   public EventCursorReader(Object store, Object pending, Object transportContext) {
      this.store = store;
      this.pending = pending;
      this.transportContext = transportContext;
   }

   @Override
   public final Object apply(Object input) {
      SqlEventStore eventStore = (SqlEventStore) this.store;
      List events = (List) this.pending;
      TransportContext context = (TransportContext) this.transportContext;
      Cursor cursor = (Cursor) input;
      while (cursor.moveToNext()) {
         long id = cursor.getLong(0);
         // A nonzero column 7 means the bytes sit in column 5; zero means they are fetched from
         // event_payloads by this id.
         boolean inlinePayload = cursor.getInt(7) != 0;
         EventInternal.Builder builder = EventInternal.builder();
         String transportName = cursor.getString(1);
         // A null transport name throws in the middle of the loop, and events from earlier rows
         // stay in the list.
         if (transportName == null) {
            throw new NullPointerException("Null transportName");
         }
         builder.setTransportName(transportName);
         builder.setEventMillis(cursor.getLong(2));
         builder.setUptimeMillis(cursor.getLong(3));
         if (inlinePayload) {
            String encodingName = cursor.getString(4);
            // A null encoding column falls back to SqlEventStore.defaultEncoding.
            builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SqlEventStore.defaultEncoding : Encoding.of(encodingName),
                  cursor.getBlob(5)));
         } else {
            // Larger payloads are stored in chunks in a separate table
            String encodingName = cursor.getString(4);
            // Chunk rows are queried in sequence_num order, and the value CursorFunctions(3)
            // builds from them is cast to byte[] and used as the payload.
            builder.setEncodedPayload(new EncodedPayload(encodingName == null ? SqlEventStore.defaultEncoding : Encoding.of(encodingName),
                  (byte[]) SqlEventStore.useCursor(eventStore.getDatabase()
                  .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)},
                  null, null, "sequence_num"), new CursorFunctions(3))));
         }
         // A NULL code column leaves the builder's code unset instead of storing 0.
         if (!cursor.isNull(6)) {
            builder.setCode(cursor.getInt(6));
         }
         EventInternal event = builder.build();
         events.add(new PersistedEvent(id, context, event));
      }
      return null;
   }
}
