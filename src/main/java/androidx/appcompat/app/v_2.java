package androidx.appcompat.app;

import android.content.Intent;
import android.os.storage.StorageVolume;

/**
 * R8 outline of the app's API 24 storage-volume call.
 */
public final class v_2 {

    private v_2() {
    }

    /** The intent asking access to the whole volume, or null when the volume cannot grant it. */
    @SuppressWarnings("deprecation")
    public static Intent a(StorageVolume volume) {
        return volume.createAccessIntent(null);
    }
}
