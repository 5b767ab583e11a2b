/*
 * Pairs a content uri with the context needed to resolve it. Its existence check runs a one-column
 * query and treats any exception as a missing document.
 */
package z3;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class d_2 extends a_2 {
    public final Context context;
    public final Uri uri;

    public d_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    // True when the document behind the uri can be queried and has at least one row.
    public final boolean a() {
        Uri uri = this.uri;
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor cursor = null;
        try {
            // Only document_id is requested. If query returns null, getCount throws, and the catch
            // below reports false.
            cursor = contentResolver.query(uri, new String[]{"document_id"}, null, null, null);
            return cursor.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return false;
        } finally {
            b_2.a(cursor);
        }
    }
}
