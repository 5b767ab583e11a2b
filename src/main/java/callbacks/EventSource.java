package callbacks;

/**
 * A source of events.
 */
public final class EventSource {
    private EventSource() {
    }

    /** Told about each event of the source. */
    public interface Listener {
        void onEvent(EventInfo info);
    }
}
