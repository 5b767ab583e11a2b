package androidx.appcompat.widget;

import android.content.Context;
import android.os.storage.StorageManager;

/**
 * R8 outline of the app's API 23 system-service lookup.
 */
public final class w_2 {

    private w_2() {
    }

    /** The StorageManager service of the context. */
    public static Object c(Context context) {
        return context.getSystemService(StorageManager.class);
    }
}
