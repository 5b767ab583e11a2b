package z3;

import android.database.Cursor;

/**
 * Document query helpers.
 */
public final class b_2 {
    private b_2() {
    }

    /** Closes the cursor, ignoring null and any exception from closing. */
    public static void a(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }
}
