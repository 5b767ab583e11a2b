package requests;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests still running, by key. A finished request removes its key while holding this
 * object's lock.
 */
public final class RequestDeduplicator {
    public final Map<String, Task<?>> pendingRequests = new HashMap<>();
}
