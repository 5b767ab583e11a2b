package storage.cursor;

import android.database.Cursor;

import eventstore.SqlEventStore;

/**
 * Cursor readers for the event store, chosen by kind. Kind 3 joins the payload chunks of one event
 * (column 0, in row order) into a single byte array.
 */
public final class CursorFunctions implements SqlEventStore.Function {
    public final int kind;

    public CursorFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        switch (this.kind) {
            case 3:
            default: {
                java.util.ArrayList<byte[]> chunks = new java.util.ArrayList<>();
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] chunk = cursor.getBlob(0);
                    chunks.add(chunk);
                    total += chunk.length;
                }
                // For example, chunks of 3 and 2 bytes give one 5-byte array in the same order.
                byte[] payload = new byte[total];
                int offset = 0;
                for (byte[] chunk : chunks) {
                    System.arraycopy(chunk, 0, payload, offset, chunk.length);
                    offset += chunk.length;
                }
                return payload;
            }
        }
    }
}
