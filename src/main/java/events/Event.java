package events;

/**
 * One event for an event channel: its type, an optional JSON payload, the ids it concerns and
 * its priority.
 */
public final class Event {
    public final int type;
    public final String json;
    public final String[] ids;
    public final int priority;

    public Event(int type, String json, String[] ids, int priority) {
        this.type = type;
        this.json = json;
        this.ids = ids;
        this.priority = priority;
    }
}
