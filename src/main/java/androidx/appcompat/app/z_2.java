package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * R8 outline of the app's API 33 receiver registration.
 */
public final class z_2 {

    private z_2() {
    }

    /** Registers the receiver for broadcasts from this app only (not exported). */
    public static Intent k(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
