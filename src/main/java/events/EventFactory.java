package events;

/**
 * Builds the events sent through an {@link EventChannel}.
 */
public final class EventFactory {
    private EventFactory() {
    }

    public static Event create(int type, String json, String[] ids, int priority) {
        return new Event(type, json, ids, priority);
    }
}
