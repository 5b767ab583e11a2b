package events;

/**
 * A source of events.
 */
public final class EventSource {
    private EventSource() {
    }

    /** Tag for objects that listen to an event source; its users call no method through it. */
    public interface Listener {
    }
}
