package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;

import storage.events.EventCursorReader;
import storage.events.EventStoreConfigBase;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * SQLite store of the analytics transport's queued events: table events (one row per event,
 * tied to a row of transport_contexts), event_metadata, event_payloads for payloads too big to
 * keep inline, and log_event_dropped with the counts of events dropped per log source and reason.
 */
public final class SqlEventStore {
    /** The encoding assumed for rows stored without one. */
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    public static final Encoding defaultEncoding = DEFAULT_ENCODING;

    /** One step run over a database or a cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** A metadata name and value of a stored event. */
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MetadataEntry)) {
                return false;
            }
            MetadataEntry entry = (MetadataEntry) other;
            return java.util.Objects.equals(key, entry.key) && java.util.Objects.equals(value, entry.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(key, value);
        }
    }

    private final SQLiteOpenHelper openHelper;
    public final EventStoreConfigBase config;

    public SqlEventStore(SQLiteOpenHelper openHelper, EventStoreConfigBase config) {
        this.openHelper = openHelper;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    /** Runs function over cursor and closes the cursor, whatever happens. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static <T> T useCursor(Cursor cursor, Function<Cursor, T> function) {
        return tryWithCursor(cursor, function);
    }

    /**
     * Up to limit events of context, oldest first by row id. A context with no row in
     * transport_contexts has no events.
     */
    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = getContextId(database, context);
        if (contextId == null) {
            return events;
        }
        // The column order is the one EventCursorReader reads: id, transport name, event time,
        // uptime, payload encoding, inline payload, code, inline flag.
        tryWithCursor(database.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit)),
                new EventCursorReader(this, events, context));
        return events;
    }

    public static Long getContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(context.getPriority().ordinal()));
        byte[] extras = context.getExtras();
        if (extras != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(extras, Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        return tryWithCursor(database.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                args.toArray(new String[0]), null, null, null),
                cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    /** Adds count events of logSource dropped for reason to the stored drop counts. */
    public void recordFailure(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            String[] args = {logSource, Integer.toString(reason.getNumber())};
            boolean exists = tryWithCursor(database.rawQuery(
                    "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                    cursor -> cursor.getCount() > 0);
            if (exists) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
                        + count + " WHERE log_source = ? AND reason = ?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", count);
                database.insert("log_event_dropped", null, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
