package scheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Uploads stored transport events; the merged critical-section lambdas read its store.
 */
public final class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
