// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.network;

import java.util.ArrayList;
import java.util.List;

public final class NetworkStateMonitor {
    public final List<ConnectionStatusWatcher.Callback> callbacks = new ArrayList<>();

    /** Tells every registered callback that the connection changed. */
    public static void c(NetworkStateMonitor monitor) {
        for (ConnectionStatusWatcher.Callback callback : new ArrayList<>(monitor.callbacks)) {
            callback.onConnectionStateChanged();
        }
    }
}
